/*
 * Lazily creates one shared RxJava CompositeSubscription and returns that same instance on every
 * later call.
 */
package cn.ixdevo.network.core;

import rx.subscriptions.CompositeSubscription;

public class AFCompositeSubscription {

    /**
     * Stays null until the first getter call.
     */
    private static CompositeSubscription compositeSubscription;

    public static CompositeSubscription getCompositeSubscription() {
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        return compositeSubscription;
    }

}
