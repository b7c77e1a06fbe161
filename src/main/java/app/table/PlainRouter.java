/*
 * A router that passes its edge mapper to AbstractRouter together with the boolean flag false.
 */
package app.table;

public class PlainRouter extends AbstractRouter {

    public PlainRouter(EdgeMapper mapper) {
        super(mapper, false);
    }
}
