/*
 * Keeps an ordered array of services and a set of services marked failed. Each selector it creates
 * receives the pool itself, so the failed set is shared by all of them. The synchronized pair
 * isFailed and markFailed guards that set, and no method here ever removes a mark. allServicesDown
 * is the hook to override when a caller wants an exhausted selector to give null instead of an
 * exception.
 */
package com.pelvaro.wing.util.serviceselector;

import java.util.HashSet;

/**
 * A pool of services, and the failure marks of those services, shared by every
 * selector created from this pool.  Clients get a @see ServiceSelector from the pool.
 *
 * The services must implement equals() and hashCode().
 *
 */
public class ServicePool {

    /** the services, in the order failover prefers them */
    private Object[] services;

    /** set of services marked failed */
    private HashSet failedServices = new HashSet();

    /**
     * constructor
     *
     * @param   services   the services, in the order failover prefers them
     */
    public ServicePool(Object[] services) {
        // Stored without a copy, so writes to the caller's array change the pool's services.
        this.services = services;
    }

    /**
     * creates a selector that uses one service at a time until it fails
     *
     * @return a new failover selector over this pool
     */
    public ServiceSelector createFailoverSelector() {
        // Each call makes a new selector, and every one of them shares this pool's failure marks.
        return new FailoverServiceSelector(this);
    }

    /**
     * creates a selector that uses the services in round robin fashion
     *
     * @return a new load-balancing selector over this pool
     */
    public ServiceSelector createLoadBalancingSelector() {
        return new LoadBalancingServiceSelector(this);
    }

    /**
     * @return all the services of the pool, failed ones included
     */
    public Object[] getAllServices() {
        // Returns the internal array itself, not a copy.
        return services;
    }

    /**
     * is this service marked failed or not
     */
    public synchronized boolean isFailed(Object service) {
        // Lookup uses equals and hashCode, so a service equal to a marked one also counts as
        // failed.
        return failedServices.contains(service);
    }

    /**
     * marks the service as failed for every selector of this pool
     */
    public synchronized void markFailed(Object service) {
        // Marking the same service twice has no further effect, because the set keeps one entry.
        failedServices.add(service);
    }

    /**
     * the all-services-down handling, performed when no service can be selected.
     * Subclasses may override it to return normally; the selector then returns null.
     *
     * @throws IllegalStateException always
     */
    public void allServicesDown() {
        throw new IllegalStateException("All services are down");
    }

}
