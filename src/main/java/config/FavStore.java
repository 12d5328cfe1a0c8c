/*
 * Wraps a single layout config fixed at construction; getTemplate returns that same instance every
 * time.
 */
package config;

/**
 * The favourites list's set-up: the layout config whose item template draws each favourite row.
 */
public class FavStore {

    private final LayoutConfig template;

    public FavStore(LayoutConfig template) {
        this.template = template;
    }

    public LayoutConfig getTemplate() {
        return template;
    }
}
