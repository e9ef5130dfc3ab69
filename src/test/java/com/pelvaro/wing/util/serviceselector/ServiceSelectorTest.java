/*
 * Tests the failover and load-balancing selectors over a ServicePool: which service each one
 * returns, how tried and failed marks narrow the choice, and what happens when nothing is left. It
 * also checks that failure marks belong to the pool. The load-balancing cases compute positions
 * from whichever service comes first instead of assuming a starting index.
 */
package com.pelvaro.wing.util.serviceselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ServiceSelectorTest {

    @Test
    public void failoverMovesOnUntilAllAreDown() {
        ServicePool pool = new ServicePool(new Object[] { "a", "b", "c" });
        ServiceSelector selector = pool.createFailoverSelector();
        assertEquals("a", selector.getService());
        // Failover keeps returning the same service until it is marked.
        assertEquals("a", selector.getService());
        selector.markFailed("a");
        assertEquals("b", selector.getService());
        // A tried mark, not only a failed one, also moves failover on to the next service.
        selector.markTried("b");
        assertEquals("c", selector.getService());
        selector.markFailed("c");
        // With false, running out gives null instead of calling allServicesDown; the plain call
        // below throws.
        assertNull(selector.getService(false));
        try {
            selector.getService();
            fail();
        } catch (IllegalStateException expected) {
        }
        // Clearing forgets only the tried mark on b; a and c stay failed in the pool, so b is the
        // only choice.
        selector.clearTriedServices();
        assertEquals("b", selector.getService());
    }

    @Test
    public void failureMarksAreSharedByThePool() {
        ServicePool pool = new ServicePool(new Object[] { "a", "b" });
        // The mark made through a throwaway failover selector still steers a new load-balancing
        // selector to b.
        pool.createFailoverSelector().markFailed("a");
        assertEquals("b", pool.createLoadBalancingSelector().getService());
    }

    @Test
    public void overriddenAllServicesDownLetsGetServiceReturnNull() {
        ServicePool pool = new ServicePool(new Object[] { "a" }) {
            public void allServicesDown() {
            }
        };
        ServiceSelector selector = pool.createFailoverSelector();
        selector.markFailed("a");
        // The overridden allServicesDown returns normally, so getService gives null.
        assertNull(selector.getService());
    }

    @Test
    public void loadBalancingGoesRoundFromItsStart() {
        List services = Arrays.asList(new Object[] { "a", "b", "c" });
        ServiceSelector selector = new ServicePool(services.toArray()).createLoadBalancingSelector();
        Object first = selector.getService();
        int start = services.indexOf(first);
        selector.markTried(first);
        Object second = selector.getService();
        // The next service follows in array order and wraps around: a start at index 2 leads to
        // index 0.
        assertEquals(services.get((start + 1) % 3), second);
        Object failed = services.get((start + 2) % 3);
        selector.markFailed(failed);
        selector.markTried(second);
        // One service is failed and the other two are tried, so nothing is left.
        assertNull(selector.getService(false));
        selector.clearTriedServices();
        // Clearing the tried marks brings back only the two services that were not failed.
        assertNotEquals(failed, selector.getService());
    }

    @Test
    public void loadBalancingGoesOnWhenItsServiceLeavesThePool() {
        Object[] services = new Object[] { "a", "b" };
        ServiceSelector selector = new ServicePool(services).createLoadBalancingSelector();
        Object first = selector.getService();
        // The pool shares this array, so replacing the first service here removes it from the
        // pool; the selector must still find another service after it is marked tried.
        services[Arrays.asList(services).indexOf(first)] = "c";
        selector.markTried(first);
        assertNotNull(selector.getService());
    }
}
