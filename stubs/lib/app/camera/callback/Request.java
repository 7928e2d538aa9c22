// Stand-in for the library type that app/profile2/RequestSource.java returns under the invented
// name app.camera.callback.Request. No file calls a member of it, so it declares none.
package app.camera.callback;

public interface Request {
}
