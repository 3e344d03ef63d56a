/*
 * Builds a new ah from the three fields a, b and c of the configuration.
 */
package unnamed;

public final class ClientFactory implements ac.c{

    @Override
    public ac a(ac.b configuration) {
        return new ah(configuration.a,configuration.b,configuration.c);
    }
}
