package unnamed;

/**
 * Opens an app page by its name under veeu://www.veeu.com/page/, or by a full link.
 */
public class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    /**
     * The url is kept as given and not checked here.
     */
    public Builder build(String url) {
        return new Builder(url);
    }

    public static class Builder {
        private final String url;

        Builder(String url) {
            this.url = url;
        }

        /**
         * Each call makes a new Route from the same url.
         */
        public Route create() {
            return new Route(url);
        }
    }
}
