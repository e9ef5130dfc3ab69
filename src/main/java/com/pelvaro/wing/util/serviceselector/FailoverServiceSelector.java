package com.pelvaro.wing.util.serviceselector;

/**
 * Implementation of ServiceSelector that provides failover
 * capabilty.  Only one server will be used at a time, until
 * it fails.  When it fails, the next server in the pool is
 * selected, and so on.
 *
 * Note: This class is not considered to be thread safe.
 * The selector is required to
 * be used in a single-threaded context.  This is used
 * to prevent the synchronization of the selector when accessing or
 * changing the
 * state of the selector objects.
 *
 * @see LoadBalancingServiceSelector
 */
class FailoverServiceSelector extends BaseServiceSelector {

    /**
     * constructor - for package access only
     *
     * @param   pool   a ServicePool containing connection services
     * @see ServicePool
     */
    protected FailoverServiceSelector(ServicePool pool) {

        super(pool);
    }

    /**
     * @see BaseServiceSelector#getNextService()
     */
    protected Object getNextService() {
        // The scan starts at the beginning of the pool every time, so the earliest usable service
        // in pool order is preferred. The result is null when every service is failed or tried.
        Object[] services = pool.getAllServices();

        Object nextService = null;
        for (int i = 0; (i < services.length) && (nextService == null); i++) {
            if (!isFailed(services[i]) &&
                !triedServices.contains(services[i]) ) {

                nextService = services[i];
            }
        }

        return nextService;
   }
}
