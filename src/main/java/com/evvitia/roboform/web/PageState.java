package com.evvitia.roboform.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.URLUtil;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;

/**
 * Represents a state of a web page at a given point in time.
 */
public class PageState
{
    public enum SecurityState
    {
        SECURITY_STATE_NOT_SECURE,
        SECURITY_STATE_SECURE,
        SECURITY_STATE_MIXED,
        SECURITY_STATE_BAD_CERTIFICATE,
    }

    private SslError      sslError;
    private String        url;
    private String        originalUrl;
    private String        title;
    private Bitmap        favicon;

    private SecurityState securityState;
    private boolean loading;
    private boolean incognito;

    /**
     * A page state for the given URL and favicon. The title is not set, the security state follows the URL scheme.
     */
    PageState( Context context, boolean isIncognito, String pageUrl, Bitmap pageFavicon )
    {
        Tracer.trace();
        incognito = isIncognito;
        url = pageUrl;
        originalUrl = url;

        // Security follows the scheme alone: an https URL counts as secure, and anything else
        // counts as not secure.
        if( URLUtil.isHttpsUrl( url ) )
        {
            securityState = SecurityState.SECURITY_STATE_SECURE;
        }
        else
        {
            securityState = SecurityState.SECURITY_STATE_NOT_SECURE;
        }

        favicon = pageFavicon;
    }

    /**
     * The default page state. Incognito is displayed depending on the first parameter, each other uses a predefined default value.
     */
    PageState( Context context, boolean isIncognito )
    {
        Tracer.trace();
        incognito = isIncognito;
        if ( incognito )
        {
            // Incognito tabs get a fixed placeholder URL and normal tabs an empty one. Both get a
            // title, so getDisplayTitle returns the title.
            url = "browser:incognito";
            originalUrl = "browser:incognito";
            title = context.getString(R.string.tab_inside_incognito);
        }
        else
        {
            url = "";
            originalUrl = "";
            title = context.getString(R.string.tab_inside);
        }

        securityState = SecurityState.SECURITY_STATE_NOT_SECURE;
    }

    /**
     * Updates the state of this current page state.
     */
    public void update( String newUrl, String newOriginalUrl, String newTitle, SecurityState newSecurityState, SslError sslError, boolean loading,
                 boolean incognito )
    {
        // Every field except the favicon is replaced, and arguments are stored exactly as given.
        this.url = newUrl;
        this.originalUrl = newOriginalUrl;
        this.title = newTitle;
        this.securityState = newSecurityState;
        this.sslError = sslError;
        this.loading = loading;
        this.incognito = incognito;
    }


    /**
     * Returns the best-fit title of this page.
     * <p/>
     * If a title is specified, it is returned. If not, the URL is used (protocol and trailing slash are stripped).
     */
    public String getDisplayTitle()
    {
        // An empty title counts as missing, the same as null.
        if ( title != null && !title.equals( "" ) )
        {
            return title;
        }

        if ( url != null )
        {
            String displayTitle = url;
            Tracer.trace();

            if( displayTitle.contains( "://" ) )
            {
                int index = displayTitle.indexOf( "://" ) + 3;

                if ( displayTitle.length() > index )
                {
                    displayTitle = displayTitle.substring( index );
                }
            }

            // Cut off the slash at the end for display purpose.
            if ( displayTitle.endsWith("/") )
            {
                displayTitle = displayTitle.substring(0, displayTitle.length() - 1);
            }

            return displayTitle;
        }

        // Null is returned only when the title is missing and the URL is null.
        return null;
    }

    /**
     * Sets the initial URL and the original URL of the page loaded.
     */
    public void setUrl( String url )
    {
        this.url = url;
        originalUrl = url;

        if( URLUtil.isHttpsUrl( url ) )
        {
            securityState = SecurityState.SECURITY_STATE_SECURE;
        }
        else
        {
            securityState = SecurityState.SECURITY_STATE_NOT_SECURE;
            // The SSL error is cleared only for non-https URLs; an https URL keeps any earlier
            // error.
            sslError = null;
        }
    }

    public String getUrl()
    {
        // This never returns null; a missing URL reads as an empty string.
        if ( url != null )
        {
            return url;
        }
        return "";
    }

    public void setFavicon( Bitmap favicon )
    {
        this.favicon = favicon;
    }

    public Bitmap getFavicon()
    {
        return favicon;
    }

    public void setTitle( String title ) {
        this.title = title;
    }
}
