/*
 * One accessor returning the view-model factory; the page builds its view model through it rather
 * than constructing one directly.
 */
package app.core;

/**
 * Hand injection of SelectTopicsFragment (no Hilt annotation processor runs): the fragment
 * component implements this and gives the page its view-model factory.
 */
public interface SelectTopicsComponent {
    androidx.lifecycle.ViewModelProvider.Factory viewModelFactory();
}
