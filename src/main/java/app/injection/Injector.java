/*
 * Interface that the generated component is cast to, letting HiltFragment inject a
 * BaseTopFragment2.
 */
package app.injection;

public interface Injector {
    void inject(BaseTopFragment2 basePlayerFragment);
}
