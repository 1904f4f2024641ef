// Stand-in for androidx.databinding.DataBindingComponent: the data-binding build generates this
// interface for each app (databinding-runtime only refers to it), and that generator is not run here.
// This app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
