/*
 * Builds a navigation route for the "/home" path through a HomeRoute subclass of
 * Router.RouteBuilder.
 */
package unnamed;

public class HomeRouteFactory {

    public static HomeRoute create() {
        return new HomeRoute();
    }

    public static class HomeRoute extends Router.RouteBuilder<HomeRoute> {

        HomeRoute() {
            super("/home");
        }
    }
}
