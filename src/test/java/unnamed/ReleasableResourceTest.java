package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ReleasableResourceTest {

    @Test
    public void closingDetachesFromTheOwnerOnceAndLeavesItOpen() {
        CancellationToken owner = new CancellationToken();
        ReleasableResource resource = new ReleasableResource(owner, () -> { });

        resource.close();
        resource.close();

        assertFalse(owner.isCancellationRequested());
    }
}
