package com.pelvaro.wing.util.serviceselector;

import java.util.HashSet;

/**
 * Abstract implementation class of @see ServiceSelector.
 * Provides common implementations for all ServiceSelector subclasses.
 * Clients will interact with a selector via the @see ServiceSelector
 * interface.
 *
 * The objects returned by this selector must implement equals() 
 * and hashCode() in order for this selector to function properly
 *
 */
abstract class BaseServiceSelector implements ServiceSelector {

    /** the pool of servcies */
    protected ServicePool pool;

    /** most recently requested service */
    protected Object selectedService = null;

    /** set of services tried so far */
    protected HashSet triedServices = new HashSet();

    /**
     * constructor
     *
     * @param   pool   a ServicePool containing connection services
     * @see ServicePool 
     */
    protected BaseServiceSelector(ServicePool pool) {
        this.pool = pool;
    }

    /** @see ServiceSelector#getService() */
    public Object getService() {
        return getService(true);
    }
     
    /** @see ServiceSelector#getService(boolean) */
    public Object getService(boolean allowThrow) {
        // The current service is kept until it is failed or marked tried, so repeated calls return
        // the same one. getNextService runs before the assignment, so subclasses still see the
        // previous selection in selectedService.
        if (selectedService == null ||
            isFailed(selectedService) ||
            triedServices.contains(selectedService) ) {

            selectedService = getNextService();
        }

        // With allowThrow false, or if the pool's handler returns normally, null is returned to
        // the caller.
        if (selectedService == null && allowThrow) {
            pool.allServicesDown();
        }

        return selectedService;
    }

    /**
     * get the next service from the pool
     * can return null, which means, by default, all servers are down.
     *
     * @return the next service from the pool
     */
    protected abstract Object getNextService();
    
    /** @see ServiceSelector#isFailed(Object) */
    public boolean isFailed(Object service) {
        return pool.isFailed(service);
    }

    /** @see ServiceSelector#markFailed(Object) */
    public void markFailed(Object service)
    {
        pool.markFailed(service);
    }

    /** @see ServiceSelector#markTried(Object) */
    public void markTried(Object service)
    {
        // Tried marks belong to this selector and are separate from the pool's failure marks.
        triedServices.add(service);
    }

    /** @see ServiceSelector#clearTriedServices() */
    public void clearTriedServices()
    {
        // After clearing, a current service that is not failed is returned again by the next
        // getService.
        triedServices = new HashSet();
    }

}
