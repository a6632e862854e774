/*
 * Host contract: supply the GeneratorPage, regenerate on request, and accept a new length.
 */
package unnamed;

import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.GeneratorPage;

public interface GeneratorPageHost {
    GeneratorPage getGeneratorPage();

    void regenerate();

    void setLength(int i);
}
