/*
 * Models a passcard on top of PasscardDataCommon. It can be built from a URL and a login/password
 * pair, loaded from a path, or decoded from a file through RFlib. decodeContentWithInfo also asks
 * RFlib for a JSON form, using a bit mask built from the include flags and fieldsEditable, so
 * setFlags must be called before that decode to take effect. getCredentials picks the first
 * savable password field and the first username candidate, reading the stored JSON when present
 * and the Fields list otherwise.
 */
package com.evvitia.roboform.rffs;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;

import java.io.Serializable;

public class PasscardData extends PasscardDataCommon implements Serializable
{
    private static final long serialVersionUID = 5037809372402432480L;
    public String MatchUrl = null;
    private String cachedMatchUrl = null;
    public String GotoUrl = null;
    private String cachedGotoUrl = null;
    public boolean useGotoUrl = false;
    /**
     * Contributes bit 0x2 to the mask from getFlags.
     */
    public boolean fieldsEditable = true;

    /**
     * These default to true and map to bits 0x1, 0x20 and 0x8 of the mask.
     */
    private boolean includeFlag1 = true;
    private boolean includeFlag32 = true;
    private boolean includeFlag8 = true;

    /**
     * The storage path is the URL's domain from GetUrlDomain plus the passcard type suffix, and
     * both the goto and match URLs are set to the full aUrl.
     */
    public static PasscardData create(final String aUrl, final boolean aUseGotoUrl,
                                      final String aLogin, final String aPassword)
    {
        String contentUrl = RFlib.GetUrlDomain(aUrl, false, false);
        PasscardData passcardData = (PasscardData) PasscardDataCommon.fromPath(FileItem.appendTypeSuffix(contentUrl, FileType.PASSCARD));
        passcardData.GotoUrl = aUrl;
        passcardData.MatchUrl = aUrl;
        passcardData.useGotoUrl = aUseGotoUrl;

        // The Id "User ID$" and Type 1 make this field pass isUserNameCandidate even when aLogin
        // is empty.
        FieldData usernameField = passcardData.new FieldData();
        usernameField.Name = "User ID$";
        usernameField.Id = usernameField.Name;
        usernameField.Caption = "";
        usernameField.Type = 1;
        usernameField.Value = aLogin;
        usernameField.CurrentInstance = false;
        usernameField.DefaultVal = false;
        usernameField.Empty = false;
        usernameField.Hidden = false;

        // The Id "Password$" and Type 2 make this field pass isSavablePassword even when aPassword
        // is empty.
        FieldData passwordField = passcardData.new FieldData();
        passwordField.Name = "Password$";
        passwordField.Id = passwordField.Name;
        passwordField.Caption = "";
        passwordField.Type = 2;
        passwordField.Value = aPassword;
        passwordField.CurrentInstance = false;
        passwordField.DefaultVal = false;
        passwordField.Empty = false;
        passwordField.Hidden = false;

        passcardData.Fields.add(usernameField);
        passcardData.Fields.add(passwordField);

        return passcardData;
    }

    /**
     * A field qualifies only with Type 2, not hidden and not default; its value must be non-empty
     * unless its Id is "Password$", so an empty visible "Password$" field of Type 2 still counts.
     */
    private boolean isSavablePassword(FieldData field)
    {
        return ((!field.Value.isEmpty()) || ("Password$".equals(field.Id)))
                && (field.Type == 2) //password type
                && !field.Hidden
                && !field.DefaultVal;
    }

    /**
     * Returns null whenever the loaded item is not a PasscardData, including when fromPath yields
     * null.
     */
    public static PasscardData fromPasscardPath(String path)
    {
        PasscardDataCommon passcardDataCommon = PasscardDataCommon.fromPath(path);
        return (passcardDataCommon instanceof PasscardData) ?
                (PasscardData) passcardDataCommon : null;
    }

    /**
     * Each bit is distinct, so the sums act as a bitwise OR; bits 0x4 and 0x10 are always set.
     * With every option true the mask is 1+2+4+16+32+8 = 63 (0x3F); with all three include flags
     * false and fields editable it is 2+4+16 = 22.
     */
    private int getFlags()
    {
        int flags = 0;

        if (includeFlag1) flags += 0x00000001;
        if (fieldsEditable) flags += 0x00000002;
        if (true) flags += 0x00000004;
        if (true) flags += 0x00000010;
        if (includeFlag32) flags += 0x00000020;
        if (includeFlag8) flags += 0x00000008;

        return flags;
    }

    public Credentials getCredentials()
    {
        Credentials credentials = new Credentials();

        // Empty or null json means no JSON decode has been stored, so the in-memory Fields list is
        // scanned instead.
        if (TextUtils.isEmpty(json))
        {
            for (FieldData field : Fields)
            {
                if (isSavablePassword(field))
                {
                    if (credentials.passwordField == null)
                    {
                        credentials.setPasswordField(field);
                    }
                }

                if (isUserNameCandidate(field))
                {
                    if (credentials.loginField == null)
                    {
                        credentials.setLoginField(field);
                    }
                }

                if (credentials.isEmpty())
                    break;
            }
        }
        else
        {
            try
            {
                JsonParser parser = new JsonParser();
                JsonObject object = parser.parse(json).getAsJsonObject();
                // The JSON must contain m_pPasscard.m_lFields; if either level is missing, empty
                // credentials are returned.
                JsonObject cardObject = object.getAsJsonObject("m_pPasscard");
                if (cardObject == null)
                {
                    return credentials;
                }
                JsonArray fieldsArray = cardObject.getAsJsonArray("m_lFields");
                if (fieldsArray == null)
                {
                    return credentials;
                }

                final int fieldsCount = fieldsArray.size();

                for (int i = 0; i < fieldsCount; i++)
                {
                    JsonElement element = fieldsArray.get(i);
                    JsonObject fieldObject = element.getAsJsonObject();

                    // Fields parsed here are standalone objects and are not added to Fields.
                    PasscardDataCommon.FieldData field = new PasscardDataCommon.FieldData();
                    field.parseJson(fieldObject);

                    if (isSavablePassword(field))
                    {
                        if (credentials.passwordField == null)
                        {
                            credentials.setPasswordField(field);
                        }
                    }

                    if (isUserNameCandidate(field))
                    {
                        if (credentials.loginField == null)
                        {
                            credentials.setLoginField(field);
                        }
                    }

                    if (credentials.isEmpty())
                        break;
                }
            }
            catch (JsonIOException e)
            {
                // Only JsonIOException is handled; any fields already chosen are still returned.
                e.printStackTrace();
            }
        }

        return credentials;
    }

    /**
     * These values are read only by getFlags, so they affect the next decodeContentWithInfo call.
     */
    public void setFlags(boolean includeFlag1, boolean includeFlag32, boolean includeFlag8)
    {
        this.includeFlag1 = includeFlag1;
        this.includeFlag32 = includeFlag32;
        this.includeFlag8 = includeFlag8;
    }

    /**
     * Maps the native result codes 0, 1 and 2 to their decode results and anything else to
     * BROKEN_FILE; error details go to a fresh SibErrorInfo that is not kept.
     */
    @Override
    public PasscardDataCommon.DecodeResult decodeContent(String filePath, String password)
    {
        super.filePath = filePath;
        Tracer.logVerbose("PasscardData", "Start decode: " + super.filePath);
        int res = RFlib.passcardDataDecode(this, filePath, password, true, new SibErrorInfo());

        switch (res)
        {
            case 0: return DecodeResult.SUCCESS;
            case 1: return DecodeResult.NEED_PASSWORD;
            case 2: return DecodeResult.NEED_ALTERNATIVE_PASSWORD;
            default: return DecodeResult.BROKEN_FILE;
        }
    }

    @Override
    public DecodeResult decodeContentWithInfo(String filePath, String password, SibErrorInfo error)
    {
        String path = filePath;
        // The mask is computed before decoding and reused for the JSON export below.
        final int flags = this.getFlags();
        super.filePath = path;

        Tracer.logVerbose("PasscardData", "Start decode json: " + super.filePath);

        int res = RFlib.passcardDataDecode(this, filePath, password, true, error);

        switch (res)
        {
            // Unlike decodeContent, code 2 is treated as success here and continues to the JSON
            // export.
            case 0:
            case 2:
                break;
            case 1:
                return DecodeResult.NEED_PASSWORD;
            default:
                return DecodeResult.BROKEN_FILE;
        }

        // Storing json makes later getCredentials calls read from this JSON rather than from
        // Fields.
        json = RFlib.PasscardToJSON(filePath, password, flags, error);
        return DecodeResult.SUCCESS;
    }

    /**
     * Username candidates are Types 1, 6 and 7, must not be default, and need a non-empty value
     * unless their Id is "User ID$"; hidden fields are not excluded, unlike in isSavablePassword.
     */
    private boolean isUserNameCandidate(FieldData field)
    {
        int fieldType = field.Type;

        return !field.DefaultVal && (!field.Value.isEmpty() || "User ID$".equals(field.Id))
                && (fieldType == 1 || fieldType == 6 || fieldType == 7);
    }

    /**
     * Adds this passcard's goto and match URLs to the item built by the base class.
     */
    @Override
    public FileItem toFileItem()
    {
        FileItem fileItem = super.toFileItem();
        fileItem.GotoUrl = this.GotoUrl;
        fileItem.MatchUrl = this.MatchUrl;
        return fileItem;
    }
}
