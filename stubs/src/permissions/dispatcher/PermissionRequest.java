// Stands in for PermissionsDispatcher 2.x's PermissionRequest (permissions.dispatcher, not served by Maven
// Central): a deferred permission request that a rationale continues or drops.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
