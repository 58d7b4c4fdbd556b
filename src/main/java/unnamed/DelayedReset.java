/*
 * Waits 200 ms, then clears the owning TabBar's locked flag; an interrupted sleep still clears it.
 */
package unnamed;

final class DelayedReset implements Runnable {
    private final TabBar owner;

    DelayedReset(final TabBar owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        owner.locked = false;
    }
}
