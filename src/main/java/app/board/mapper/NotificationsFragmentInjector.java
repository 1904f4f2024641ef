/*
 * Hilt entry point that injects the fields of a NotificationsFragment.
 */
package app.board.mapper;

public interface NotificationsFragmentInjector {
    void injectInto(NotificationsFragment notificationsFragment);
}
