/*
 * Drives form filling in one browser tab by building javascript: snippets and sending them through
 * the Tab to the filler script in the page. A fill is first configured by initPasscard,
 * initIdentity, initBasicForm or initPasscardData. decodeWithPassword then reads the passcard or
 * identity file and stores its JSON as an escaped string, and tryFill passes that string to
 * RFAfillJSONForms. Basic forms instead hand a name and value found among the fields to the tab's
 * credentials. injectFillerScript reads the source that loadFillerLibrary stores in RFlib, and
 * reset clears the per-fill state held in instance fields.
 */
package com.evvitia.roboform.web;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.util.statistics.RFFabricTracker;

import java.io.IOException;
import java.text.StringCharacterIterator;
import java.util.Comparator;
import java.util.Iterator;

public class FormFiller {
    public static final String TAG = FormFiller.class.getName();

    /**
     * Becomes non-null after this process reads the raw filler resource, then is set to empty once
     * the text is handed to RFlib, so only the null check matters.
     */
    static private String fillerSource = null;

    private PasscardData passcardData = null;
    private Identity identity = null;

    /**
     * Holds JSON already passed through escapeJs, ready for a single-quoted JavaScript literal.
     * Empty means there is nothing to send.
     */
    private String escapedValue = "";
    private String passcardFile = null;
    private boolean autoSubmit = false;
    private boolean fillAll = false;
    private boolean noPrompt = false;
    private boolean useAlternatives = false;
    /**
     * True once decodeWithPassword has produced fill data. While it is set, fillPasscard and
     * fillIdentity skip decoding.
     */
    private boolean filled = false;

    /**
     * Lets the identity user-input event fire once per reset. Later decodes go straight to
     * filling.
     */
    private boolean identityPending = true;

    private String loginName = null;
    private String loginPassword = null;
    private boolean createNewPasscard = false;
    private String siteUrl = null;

    private boolean fillRequested = false;
    private int fillCount = 0;

    private FillerType fillerType;

    private Tab tab = null;
    public FormFiller(Tab tab){
        this.tab = tab;
	}
    
	/**
	 * Both script helpers do nothing when no tab is attached.
	 */
	private void evaluateJs(final String js) {
        if(tab != null)tab.evaluateJavascript(js);
	}
	private void injectScript(String script, String url){
		if(tab != null)tab.loadFiller(script, url);
	}
    /**
     * Unlike the script helpers, these dialog helpers need a non-null tab. Each passes the
     * read_only flag in a Bundle together with an event code.
     */
    private void showNeedPasswordDialog() {
        Bundle params = new Bundle();
        params.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", true);
        tab.getBrowserActivity().handleEvent(2, params);
    }

    private void showBrokenFileDialog() {
        Bundle params = new Bundle();
        params.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", true);
        tab.getBrowserActivity().handleEvent(906, params);
    }

    /**
     * The page call is wrapped in try/catch so a JavaScript error is reported through the jsLog
     * bridge method instead of being thrown.
     */
    public void saveForms() {
        String javascript = "";
        javascript += "javascript:(function() {";
        javascript += "try{SaveForms();}catch(e){";
        javascript += "window.__RoboForm__.invoke('jsLog','uncatched: ' + e);};";
        javascript += "})()";
        evaluateJs(javascript);
    }

    public void requestFavicon() {
        String javascript = "";
        javascript += "javascript:(function() {";
        // Sends the page's favicon URL back through the faviconData bridge method.
        javascript += "try{window.__RoboForm__.invoke('faviconData', getFavIconURL());}catch(e){";
        javascript += "window.__RoboForm__.invoke('jsLog','uncatched: ' + e);};";
        javascript += "})()";
        evaluateJs(javascript);
    }

    /**
     * Gives the tab two forms of the filler. One is a javascript: URL that inserts a script tag
     * loading filler.js from the app's content provider. The other is the full filler source
     * followed by a fillerLoaded call. Both end by invoking fillerLoaded. Exceptions while
     * building them are only logged.
     */
    public void injectFillerScript() {
    	try{
	    	String javascript = "";
	        javascript += "javascript:(function(){";
	        javascript += "try{var url='content://com.evvitia.roboform.rfjscontent/filler.js';";
	        javascript += "var oScript = document.createElement('script');";
	        javascript += "oScript.setAttribute('type','text/javascript'); ";
	        javascript += "oScript.setAttribute('src', url);";
	        javascript += "oScript.onload = function(){ ";
	        javascript += "window.__RoboForm__.invoke('fillerLoaded','');};";
	        javascript += "var jsbody4fill = document.getElementsByTagName('body')[0];";
	        javascript += "if (jsbody4fill == undefined) jsbody4fill = document.getElementsByTagName('head')[0];";
	        // Skips the insertion when the first child already loads this URL, so repeated calls
	        // do not add a second copy.
	        javascript += " if (jsbody4fill.firstChild.src != url) ";
	        javascript += "jsbody4fill.insertBefore(oScript,jsbody4fill.firstChild);";
	        javascript += "}catch(e){";
	        javascript += "window.__RoboForm__.invoke('jsLog','uncatched: ' + e);};";
	        javascript += "})()";
            String script2Load = RFlib.GetFillerSrc() + ";window.__RoboForm__.invoke('fillerLoaded','');";
            injectScript(script2Load, javascript);
        }catch (Exception e){
    		Tracer.debug(TAG, e.getMessage());
    	}
    }

    /**
     * Synchronized so concurrent callers do not read the resource at the same time. After a load
     * here it returns at once. When RFlib already holds at least 10 characters, the read is
     * skipped but fillerSource stays null, so that check runs again on each call. On any caught
     * failure fillerSource stays null and the next call retries.
     */
    public static synchronized void loadFillerLibrary(Context context) {
		if (fillerSource != null)
			return;
		// filler src is already loaded in rflib process
		if (RFlib.GetFillerSrc().length() < 10)
			try {
				fillerSource = FileUtils.readAsString(
						context.getResources().openRawResource(R.raw.filler));
				RFlib.SetFillerSrc(fillerSource);
				fillerSource = "";// free memory

			} catch (Resources.NotFoundException e) {
				Tracer.error("FormFiller", "Problem loading raw roboform library, not found", e);
			} catch (IOException e) {
				Tracer.error("FormFiller", "Problem loading raw roboform library, io error", e);
            } catch (OutOfMemoryError ex) {
                Tracer.error("WebPageLoader", "Not enought memory", ex);
            }
    }
    
    /**
     * Escapes a string for a quoted JavaScript literal: it's becomes it\'s, and a newline becomes
     * backslash-n. Slashes are escaped too, so a value containing </script> cannot end an
     * enclosing script block. An empty string gives an empty string. The argument must not be
     * null, which setEscapedValue ensures.
     */
    public static String escapeJs(String str) {
		StringBuilder sb = new StringBuilder();
		StringCharacterIterator itr = new StringCharacterIterator(str);
		char ch = itr.current();
        while (ch != StringCharacterIterator.DONE) {
            if (ch == '"')
                sb.append("\\\"");
            else if (ch == '\\')
                sb.append("\\\\");
            else if (ch == '\'')
                sb.append("\\'");
            else if (ch == '/')
                sb.append("\\/");
            else if (ch == '\b')
                sb.append("\\b"); // backspace (BS)
            else if (ch == '\f')
                sb.append("\\f"); // form feed (FF)
            else if (ch == '\n')
                sb.append("\\n");
            else if (ch == '\r')
                sb.append("\\r");
            else if (ch == '\t')
                sb.append("\\t"); // horizontal tab (HT)
            else
                sb.append(ch);
            ch = itr.next();
        }
        return sb.toString();
    }

    /**
     * Builds a filler for JSON that is already available, with auto-submit on and fill-all,
     * no-prompt and alternatives off. requestFill only marks the request, and nothing is sent to
     * the page here.
     */
    public static FormFiller create(Tab tab, String escapedValue){
        FormFiller result = new FormFiller(tab);
        result.reset();
        result.initPasscard(true, false, false, false);
        result.initPasscardData(escapedValue);
        result.requestFill();
        return result;
    }

    /**
     * Unlike initPasscard, this forces fill-all on, and noPrompt and useAlternatives keep their
     * previous values.
     */
    public void initBasicForm(boolean autoSubmit) {
        filled = false;
        this.autoSubmit = autoSubmit;
        fillAll = true;
        fillerType = FillerType.BASIC_FORM;
    }

    public void initPasscard(boolean autoSubmit, boolean fillAll, boolean noPrompt, boolean useAlternatives) {
        filled = false;
        this.autoSubmit = autoSubmit;
        this.fillAll = fillAll;
        fillerType = FillerType.PASSCARD;
        this.noPrompt = noPrompt;
        this.useAlternatives = useAlternatives;
    }

    /**
     * autoSubmit and fillAll keep their previous values.
     */
    public void initIdentity(boolean noPrompt) {
        filled = false;
        this.noPrompt = noPrompt;
        fillerType = FillerType.IDENTITY;
    }

    public void requestFill() {
        fillRequested = true;
    }

    /**
     * Returns true at most once per requestFill, because reading clears the flag.
     */
    public boolean consumeFillRequest() {
        boolean r = fillRequested;
        fillRequested = false;
        return r;
    }

    public int getFillCount() {
        return fillCount;
    }

    public boolean isAutoSubmit() {
        return autoSubmit;
    }

    public void setPasscardFile(String filePath) {
        passcardFile = filePath;
    }

    /**
     * Null becomes empty before escaping. The stored value is always escaped, so callers pass raw
     * JSON.
     */
    public void setEscapedValue(String escapedValue) {
        this.escapedValue = escapedValue;

        if (this.escapedValue == null) {
            this.escapedValue = "";
        }
        this.escapedValue = escapeJs(this.escapedValue);
    }
    
	/**
	 * Prefers data that is already decoded: a non-empty escapedValue goes straight to the page and
	 * is counted. Otherwise, if a file is set, it clears filled and calls fillPasscard, which
	 * forces the passcard type, decodes, and on success calls tryFill again. That second call
	 * finds the escaped JSON and takes the first branch. It returns true whenever a file is set,
	 * whether or not decoding succeeds.
	 */
	public boolean tryFill(String mpassword) {
        if (escapedValue != null && !escapedValue.equals("")) {
            fillForms();
            fillCount++;
			return true;
        }
        else if ( passcardFile != null ) {
            filled = false;
            fillPasscard(mpassword);
            return true;
        }
		return false;

	}
	/**
	 * Identity fills send the escaped filler rules as the second argument and false as the third.
	 * Other types send empty rules and the fillAll flag. fillDone is invoked only if
	 * RFAfillJSONForms does not throw.
	 */
	private void fillForms() {
		RFFabricTracker.INSTANCE.getTracker().trackEvent(App.getContext(),
				R.string.stat_action_try_fill_forms,
				R.string.stat_lable_try_fill_forms);
		String javascript = "";
		javascript += "javascript:(function(){try{";
		if(fillerType == FillerType.IDENTITY){
			javascript += "RFAfillJSONForms('" + escapedValue + "', '"+ escapeJs(RFlib.GetFillerRules()) +"',";
			javascript += "false );";
		}else {
			javascript += "RFAfillJSONForms('" + escapedValue + "', '',";
			javascript += (fillAll ? "true" : "false");
			javascript += ");";
		}
		javascript += "fillDone.invoke('ok','');}catch(e){";
		javascript += "window.__RoboForm__.invoke('jsLog','uncatched: ' + e);};";
		javascript += "})()";
		evaluateJs(javascript);
	}
	public boolean isFilled(){
		return this.filled;
	}

    /**
     * Clears the decoded data, the pending request, the filler type and the login fields. It also
     * restores identityPending so the next identity decode can ask for user input again.
     */
    public void reset() {
        passcardData = null;
        identity = null;
        fillRequested = false;
        fillerType = null;

        escapedValue = "";
        passcardFile = null;
        autoSubmit = false;
        fillAll = false;
        noPrompt = false;
        filled = false;

        identityPending = true;

        loginName = null;
        loginPassword = null;
        createNewPasscard = false;
        siteUrl = null;
        fillCount = 0;

    }

    /**
     * Decodes passcardFile according to fillerType and returns filled. An empty password is
     * accepted only when LoginHolder reports a login; otherwise the password dialog is shown. With
     * no file, or with a null fillerType, it returns false.
     */
    public boolean decodeWithPassword(String mpassw) {
        filled = false;

        if ((mpassw == null || mpassw.equals("")) && !LoginHolder.getInstance().isLoggedIn()) {
            showNeedPasswordDialog();
            return filled;
        }

        String file = passcardFile;
        if (file == null) {
            return filled;
        }
        // The Identity is built from the file on first use and reused afterwards. Decode results
        // other than NEED_PASSWORD and BROKEN_FILE fall through to filling.
        if(fillerType == FillerType.IDENTITY){
            if(identity == null) {
                Tracer.debug("FIXME", "new IdentityData in web browser");
                identity = Identity.fromFile(file);
            }

			PasscardDataCommon.DecodeResult rv = identity.decode(file, mpassw, !noPrompt);
            switch (rv) {
                case NEED_PASSWORD:
                    showNeedPasswordDialog();
                    return filled;
                case BROKEN_FILE:
                    showBrokenFileDialog();
                    return filled;
            }
            // On the first decode that needs user input, the identity goes to the activity with
            // event code 44 and false is returned. A later call, after identityPending is cleared,
            // fills with the JSON as it stands then.
            if(identityPending && identity.needsUserInput()){
                identityPending = false;
                Bundle bundleIdentity = new Bundle();
                bundleIdentity.putSerializable("data_bundle", identity);
                tab.getBrowserActivity().handleEvent(44, bundleIdentity);
                return filled;
            }
            this.setEscapedValue(identity.jsonData);
            filled = true;
            return  filled;
        } else
		if (fillerType == FillerType.PASSCARD) {
            PasscardData account = passcardData;
            if (account == null) {
                Tracer.debug("FIXME", "new PasscardData in web browser");
                account = new PasscardData();
                passcardData = account;
            }

			account.setFillOptions(fillAll, useAlternatives, !noPrompt);
			PasscardDataCommon.DecodeResult rv = account.decodePasscard(file, mpassw);
			switch (rv) {
			case NEED_PASSWORD:
			case NEED_ALTERNATIVE_PASSWORD:
				showNeedPasswordDialog();
                return filled;
			case BROKEN_FILE:
                showBrokenFileDialog();
                reset();

                return filled;
			}
            // filled is set only after the escaped JSON is stored, so the following tryFill finds
            // it.
            setEscapedValue(account.jsonData);
			filled = true;
        }

        else if (fillerType == FillerType.BASIC_FORM) {
            PasscardData account = passcardData;
            if(account == null) {
                Tracer.debug("FIXME", "new PasscardData in web browser");
                account = new PasscardData();
                passcardData = account;
            }

            account.setFillOptions(fillAll, useAlternatives, !noPrompt);
            PasscardDataCommon.DecodeResult rv = account.decodeBasicForm(file, mpassw);
            switch (rv) {
                case NEED_PASSWORD:
                case NEED_ALTERNATIVE_PASSWORD:
                    showNeedPasswordDialog();
                    return filled;
                case BROKEN_FILE:
                    showBrokenFileDialog();
                    return filled;
            }
            //try to get open argument pair
			String name = null;
			String val = null;
			
			// Takes the first field of type 2 that is neither hidden nor a default value and uses
			// its value. The name comes from the nearest earlier field of type 1, 6 or 7. When the
			// type 2 field is first in the list, the search runs forward for a type 1 field
			// instead. Example: types [1 'alice', 2 'x'] give pos 1, one step back to index 0, and
			// credentials ('alice', 'x').
			Iterator<PasscardDataCommon.FieldData> itr = account.Fields.iterator();
			
			while ( itr.hasNext()) {
				PasscardDataCommon.FieldData fld = itr.next();
				if (fld.Type != 2 || fld.Hidden || fld.DefaultVal)
					continue;
				val = fld.Value;
				int pos = account.Fields.indexOf(fld);
                //go backward
                if(pos > 0) {
                    for(int rpos=pos-1; rpos >= 0; rpos--) {
                        if(account.Fields.get(rpos).Type == 1 || account.Fields.get(rpos).Type == 6 || account.Fields.get(rpos).Type == 7){
                            name = account.Fields.get(rpos).Value;
                            break;
                        }
                    }

                }else {
                    //go forward
                    int npos = account.Fields.size();
                    for(int rpos=pos + 1; rpos < account.Fields.size(); rpos++){
                        if(account.Fields.get(rpos).Type == 1){
                            name = account.Fields.get(rpos).Value;
                            break;
                        }
                    }
                }
                // Only the first matching field is used.
                break;
			}

			// When no name is found, the credentials are cleared even if a value was found.
			if(name != null) {
				tab.getCredentials().setCredentials(name, val);
			} else {
				tab.getCredentials().clearCredentials();
			}
			createNewPasscard = false;
			filled = true;
        }

        return filled;
	}

	/**
	 * Forces the identity type, decodes unless data is already filled, and fills once data is
	 * available.
	 */
	public void fillIdentity(String mpass) {
        fillerType = FillerType.IDENTITY;
        if (filled || decodeWithPassword(mpass))
            tryFill(mpass);
    }

    /**
     * Stores the login for buildNewPasscardIntent and pushes it to the tab's credentials at once.
     * Nothing is sent to the page.
     */
    public void fillLoginForm(String url, String name, String pass, boolean create) {
        fillerType = FillerType.BASIC_FORM;
        loginName = name;
        loginPassword = pass;
        createNewPasscard = create;
        siteUrl = url;

        tab.getCredentials().setCredentials(loginName, loginPassword);
    }

    public void fillBasicForm(String mpass) {
        fillerType = FillerType.BASIC_FORM;
        decodeWithPassword(mpass);
    }

    public Intent buildNewPasscardIntent(Intent intent) {
        if (siteUrl != null && createNewPasscard) {
            Bundle b = new Bundle();

            intent.putExtras(b);

            intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", FileType.PASSCARD);
            intent.putExtra("com.evvitia.roboform.filefragments.bundle_edit_mode", true);
            intent.putExtra("com.evvitia.roboform.filefragments.bundle_new_file_mode", true);
            intent.putExtra("com.evvitia.roboform.filefragments.bundle_open_in_activity", true);

            if (!siteUrl.startsWith("http"))
                siteUrl = "http://" + siteUrl + "/";
            intent.putExtra("com.evvitia.roboform.filefragments.bundle_incoming_url", siteUrl);
            intent.putExtra("com.evvitia.roboform.filefragments.bundle_incoming_login", loginName);
            intent.putExtra("com.evvitia.roboform.filefragments.bundle_incoming_password", loginPassword);
            return intent;
        }
        return null;
    }

    public void fillPasscard(String mpass) {
        fillerType = FillerType.PASSCARD;
        if (filled || decodeWithPassword(mpass))
            tryFill(mpass);
    }

    /**
     * Does nothing when the filler preference is off or the activity asks to skip callbacks.
     */
    public void registerCallbacks() {
		Tracer.trace();
            if (!Preferences.isFillerEnabled(tab.getBrowserActivity()))return;

        if (tab.getBrowserActivity().shouldSkipCallbacks())
            return;

        String javascript = "";
        javascript += "javascript:(function(){";
        javascript += "try{RegisterCallbacks();}catch(e){";
        javascript += "window.__RoboForm__.invoke('jsLog','uncatched: ' + e);};";
        javascript += "})()";
        evaluateJs(javascript);

    }

    /**
     * Orders by usage count, highest first, then by case-insensitive display name. A
     * case-sensitive tie-break gives names that differ only in case a fixed order. For example,
     * usage 5 comes before usage 3, and 'ABC' comes before 'abc'.
     */
    private Comparator<FileItem> usageCompatator = new Comparator<FileItem>() {
        @Override
        public int compare(FileItem f1, FileItem f2) {
			if (f1.getUsageCount() != f2.getUsageCount())
				return Integer.valueOf(f2.getUsageCount()).compareTo(f1.getUsageCount());
			else {
				int c = String.CASE_INSENSITIVE_ORDER.compare(f1.getDisplayName(),
						f2.getDisplayName());
				return c == 0 ? f1.getDisplayName().compareTo(f2.getDisplayName()) : c;
			}
        }
    };

    /**
     * Empty when no passcard has been decoded in this filler.
     */
    public String getGotoUrl() {
        if (passcardData != null)
            return passcardData.GotoUrl;
        else
            return "";
    }

    /**
     * Sets JSON that is already available directly, so tryFill can fill without decoding a file.
     */
    public void initPasscardData(String escapedValue) {
        fillerType = FillerType.PASSCARD;
        setEscapedValue(escapedValue);

    }
	
	enum FillerType{ PASSCARD, IDENTITY, BASIC_FORM };

}
