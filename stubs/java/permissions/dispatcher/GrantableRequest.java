// Stand-in for PermissionsDispatcher's GrantableRequest (library not served): a permission request
// kept across the system prompt.
package permissions.dispatcher;

public interface GrantableRequest {
    void proceed();

    void cancel();

    void grant();
}
