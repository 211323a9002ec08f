// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates in a normal Android build (it is in no library): the component that binding adapters
// are looked up on. This app declares no instance binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
