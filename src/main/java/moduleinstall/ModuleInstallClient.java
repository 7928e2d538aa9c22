/*
 * API client that asks for optional modules to be installed and returns a ResultTask.
 * installModules checks its arguments, then merges the features of every requested module into a
 * sorted request with duplicates removed. If that request has no features, it finishes at once.
 * Otherwise it submits an InstallExecutor call to the service.
 */
package moduleinstall;

import android.content.Context;

import api.ApiClient;
import api.ApiSettings;
import api.ClientOptions;
import api.ModuleApi;

import app.camera.impl.TaggedHolder;

import app.vision.registry.MediaPlatform;

import async.TaskHelpers;

import builders.CallBuilder;

import checks.Checks;

import features.ApiFeature;

import ipc.ModuleFeatures;

import java.util.Arrays;

import responses.InstallResponse;

import tasks.ResultTask;

public final class ModuleInstallClient extends ApiClient {
    /**
     * Built once when the class loads, with the name ModuleInstall.API and an
     * InstallClientBuilder.
     */
    public static final TaggedHolder API;

    static {
        MediaPlatform mediaPlatform = new MediaPlatform();
        InstallClientBuilder installClientBuilder = new InstallClientBuilder(0);
        API = new TaggedHolder("ModuleInstall.API", installClientBuilder, mediaPlatform);
    }

    public final ResultTask installModules(ModuleApi... moduleApis) {
        int length = moduleApis.length;
        // Argument checks run before any request is built: the count, then each entry.
        Checks.checkArgument(length > 0, "Please provide at least one OptionalModuleApi.");
        for (int i = 0; i < length; i++) {
            Checks.checkPresent(moduleApis[i], "Requested API must not be null.");
        }
        ModuleInstallRequest forApis = ModuleInstallRequest.forApis(Arrays.asList(moduleApis), false);
        // If the modules list no features, a completed task holding InstallResponse(0, true) is
        // returned and no service call is made.
        if (forApis.apis.isEmpty()) {
            return TaskHelpers.completedTask(new InstallResponse(0, true));
        }
        CallBuilder callBuilder = new CallBuilder();
        callBuilder.features = new ApiFeature[]{ModuleFeatures.INSTALL_FEATURE};
        callBuilder.methodKey = 27301;
        callBuilder.autoResolve = false;
        // Mode 0 makes InstallExecutor send the install transaction, and the call declares
        // ModuleFeatures.INSTALL_FEATURE as required.
        callBuilder.call = new InstallExecutor(this, forApis, 0);
        return submit(0, callBuilder.build());
    }

    public ModuleInstallClient(Context context, TaggedHolder api, ClientOptions clientOptions, ApiSettings apiSettings) {
        super(context, api, clientOptions, apiSettings);
    }
}
