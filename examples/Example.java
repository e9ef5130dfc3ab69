/*
 * Runs a few library calls and prints each result: a limited split, zero padding, client names
 * built from a user and a domain, two messages looked up through a pair of chained bundle
 * factories, and a failover selector before and after its first service is marked failed.
 */
import com.pelvaro.wing.util.CachedChainedResourceBundleFactory;
import com.pelvaro.wing.util.LocalizableString;
import com.pelvaro.wing.util.MPSClientNames;
import com.pelvaro.wing.util.ResourceBundleFactory;
import com.pelvaro.wing.util.Strings;
import com.pelvaro.wing.util.serviceselector.ServicePool;
import com.pelvaro.wing.util.serviceselector.ServiceSelector;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Locale;
import java.util.PropertyResourceBundle;

/**
 * Shows a few jobs of the library. Run after the build:
 * java -cp target/classes examples/Example.java
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // A limit of 3 leaves the rest unsplit in the last part, giving [a, b, c,d].
        System.out.println("split: " + Arrays.asList(Strings.split("a,b,c,d", ',', 3)));
        System.out.println("padLeft: " + Strings.padLeft("7", '0', 3));
        System.out.println("client name: " + MPSClientNames.fromUserAndDomain("alice", "corp"));
        // Too long to fit uncut, so it comes back shortened with a checksum suffix, as
        // ENGIN-ALEXANDR- followed by five checksum characters.
        System.out.println("long client name: "
            + MPSClientNames.fromUserAndDomain("alexandra.longname", "engineering"));

        // The caller supplies the bundle factories: here an application's own messages first,
        // then the defaults.
        ResourceBundleFactory app = locale -> new PropertyResourceBundle(
            new StringReader("greeting=Welcome, {0}!\n"));
        ResourceBundleFactory defaults = locale -> new PropertyResourceBundle(
            new StringReader("greeting=Hello, {0}\nfarewell=Goodbye, {0}\n"));
        CachedChainedResourceBundleFactory messages =
            new CachedChainedResourceBundleFactory(new ResourceBundleFactory[] { app, defaults });
        // Both factories define greeting; the first one listed wins, so this prints "Welcome,
        // Alice!".
        System.out.println("greeting: "
            + new LocalizableString(messages, "greeting", "Alice").toString(Locale.ENGLISH));
        // Only the defaults define farewell, so the lookup falls through to the second factory.
        System.out.println("farewell: "
            + new LocalizableString(messages, "farewell", "Alice").toString(Locale.ENGLISH));

        ServicePool pool = new ServicePool(new Object[] { "primary", "backup" });
        ServiceSelector selector = pool.createFailoverSelector();
        System.out.println("service: " + selector.getService());
        // The mark is stored in the pool, so the next getService moves on to backup.
        selector.markFailed("primary");
        System.out.println("service after primary failed: " + selector.getService());
    }
}
