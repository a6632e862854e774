/*
 * Shows a text prompt at most once. show() acts only while pending is true and shown is false, and
 * only if the view agrees it can show. It then marks the prompt shown, builds the text by passing
 * the enabled flag to the formatter, and commits the view.
 */
package unnamed;

public final class OneShotNotifier {

    public boolean pending;
    public boolean shown;
    public final boolean enabled;
    public final PromptCallbacks view;

    public final CallbackDispatcher2 formatter;

    public OneShotNotifier(final boolean existingFires,final PromptCallbacks view,final CallbackDispatcher2 formatter){
        enabled = existingFires;
        this.view = view;
        this.formatter = formatter;
        pending = true;
    }

    public final void show() {
        if(pending && !shown){
            final PromptCallbacks v = view;
            // When canShow is false, shown stays false, so a later show() call tries again.
            if(v.canShow()){
                // shown is set before showText runs, so a repeated or re-entrant call does
                // nothing.
                shown = true;
                final CallbackDispatcher2 dispatcher = formatter;
                final Boolean param2 = enabled;
                // The formatter's result is cast to CharSequence, so any other result type throws
                // ClassCastException.
                v.showText((CharSequence) dispatcher.invoke(param2));
                v.commit();
            }
        }
    }

}
