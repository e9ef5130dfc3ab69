package com.pelvaro.wing.util.serviceselector;

/**
 * Interface class for a ServiceSelector.  Clients will use this interface to
 * start sending requests to a pool of services.
 *
 */
 public interface ServiceSelector {
    /**
     * returns current selected service.  Used a starting point.
     * This will return null if no service can be selected.
     * In that case, the client should either alert the user of an
     * outage, or just silently handle the error.
     */
    public Object getService();

    /**
     * another way of getting a service, if only the sevice is desired
     * without doing the allServicesDown handling.
     * if allowThrow is set to true, the all-services-down handling is
     * performed when no service can be selected; otherwise the (possibly
     * null) service is simply returned.
     */
    public Object getService(boolean allowThrow);

    /**
     * is this server failed or not
     */
    public boolean isFailed(Object service);

    /**
     * marks the service as failed.  All subsequent calls to getService()
     * will not choose
     * this service, until the service is found to work.
     */
    public void markFailed(Object service);

    /**
     * Mark a service as recently tried. The getService() method will
     * not return this service until clearTriedServices() is called.
     * Allows the caller to define the idea of a 'service' for each retry.
     * For instance, if a configuration returned three IP addresses, {203.0.113.1,
     * 203.0.113.2, 203.0.113.3}, the caller may call markTried() on all three before
     * retrying, so that each request goes to a different service. Or, if
     * there was only be one IP addr and two ports in that ip addr, markTried()
     * could be called only once for that one IP addr while it retries the two
     * different ports.
     */
    void markTried(Object service);

    /**
     * Forget all the services that have been marked as 'tried' since the last
     * call to clearTriedServices().
     */
    void clearTriedServices();

}
