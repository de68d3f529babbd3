/*
 * Sets up the Parse SDK once per process: it registers the model subclasses, configures the app
 * id, client key and server from PropertyManager, then sets a default ACL, saves the current
 * installation in the background and initializes the Facebook helpers. A volatile flag marks
 * completion; a repeated call runs no setup again and only logs an exception.
 */
package me.dwnld;

import android.content.Context;

import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseObject;

import me.dwnld.core.PropertyManager;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.parse.Annotation;
import me.dwnld.core.network.objects.parse.Comment;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.core.network.objects.parse.User;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

final class DwnldParseInitializer {
    public static final String TAG = Utils.createLogTag(DwnldParseInitializer.class);

    private volatile static boolean isInitialized = false;

    private DwnldParseInitializer(){}

    static void initializeParse(Context application){
        if(!isInitialized) {

            // Subclasses are registered before Parse.initialize, since Parse needs them registered
            // before initialization.
            ParseObject.registerSubclass(User.class);
            ParseObject.registerSubclass(Topic.class);
            ParseObject.registerSubclass(Comment.class);
            ParseObject.registerSubclass(Annotation.class);

            String parseAppInfo = PropertyManager.getInstance().getParseAppInfo();
            String parseClientKey = PropertyManager.getInstance().getParseClientKey();
            String server = PropertyManager.getInstance().getParseServerUrl();

            DLog.d(TAG, "parse init " + parseAppInfo + ", server: " + server);

            Parse.Configuration config = new Parse.Configuration.Builder(application)
                    .applicationId(parseAppInfo)
                    .clientKey(parseClientKey)
                    .server(server)
                    .build();
                    
            Parse.initialize(config);
            ParseHelper.applySenderIdsToInstall(application);

            // New objects get public read access and write access for the Moderators role; passing
            // true also gives the current user access to objects they create.
            ParseACL defaultACL = new ParseACL();
            defaultACL.setPublicReadAccess(true);
            defaultACL.setRoleWriteAccess("Moderators", true);
            ParseACL.setDefaultACL(defaultACL, true);

            ParseInstallation.getCurrentInstallation().saveInBackground();

            // A failure here is logged and swallowed, so Parse stays usable and the flag below is
            // still set.
            try {
                ParseFacebookUtils.initialize(application);
            } catch (Exception e) {
                DLog.logException(TAG,e);
                //do not propagate
            }
            // Set only after every step above; an exception thrown earlier leaves it false, so a
            // later call tries the full setup again.
            isInitialized = true;

        } else {
            DLog.logException(TAG, new Exception("Attempting to re-initialize Parse!"));
        }
    }
}
