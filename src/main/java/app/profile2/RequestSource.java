/*
 * Supplies a Request to callers through getRequest.
 */
package app.profile2;

import app.camera.callback.Request;

public interface RequestSource {
    Request getRequest();
}
