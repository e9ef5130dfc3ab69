package com.pelvaro.wing.util.serviceselector;

import java.util.ArrayList;

/**
 * Implementation of ServiceSelector that provides basic,
 * roughly equally distributed load-balancing.  Servers
 * are selected in round robin fashion, starting from a randomly
 * chosen one.
 *
 * Note: This class is not considered to be thread safe.
 * The selector is required to 
 * be used in a single-threaded context.  This is used
 * to prevent the synchronization of the selector when accessing or
 * changing the
 * state of the selector objects.
 *
 * @see FailoverServiceSelector
 */
class LoadBalancingServiceSelector extends BaseServiceSelector {

    /**
     * constructor  - for package access only
     *
     * @param   pool   a ServicePool containing connection services
     * @see ServicePool
     */
    protected LoadBalancingServiceSelector(ServicePool pool) {

        super(pool);
    }

    /**
     * @see BaseServiceSelector#getNextService
     */
    protected Object getNextService() {
        Object[] services = pool.getAllServices();

        // With no previous selection, one usable service is chosen at random, and it becomes the
        // starting point of the round robin.
        if (selectedService == null) {
            ArrayList selectableServices = new ArrayList();
            for (int i = 0; i < services.length; i++) {
                if (!isFailed(services[i]) &&
                        !triedServices.contains(services[i])) {
                    
                    selectableServices.add(services[i]);
                }
            }

            if (selectableServices.size() == 0) {
                return null;
            }

            // Math.random is in [0, 1), so position falls in 0..size-1: with 3 candidates it is 0,
            // 1 or 2.
            int position = (int)Math.floor(
                            (Math.random() * selectableServices.size()));
            return selectableServices.get(position);
        }

        int selectedPos = services.length - 1;
        // The previous selection is located by equals, so the walk continues right after it. If it
        // is no longer in the pool, the walk starts at the first service.
        for (int s = 0; s < services.length; s++) {
            if (selectedService.equals(services[s])) {
                selectedPos = s;
                break;
            }
        }

        int startPos = selectedPos;
        // The walk moves forward with wraparound and considers the previous selection last.
        // Example: with 3 services and position 1 selected, the order is 2, 0, 1.
        while (true) {

            selectedPos++;
            if (selectedPos >= services.length) {
                selectedPos = 0;
            }

            // Back at the start means every other service was skipped, so the previous one is
            // reused only if it is still usable.
            if (selectedPos == startPos) {
                if (!isFailed(services[selectedPos]) &&
                        !triedServices.contains(services[selectedPos])) {
                    return services[selectedPos];
                } else {
                    return null;
                }
            }

            if (isFailed(services[selectedPos]) ||
                    triedServices.contains(services[selectedPos])) {
                continue;
            }

            return services[selectedPos];
        }
    }
}
