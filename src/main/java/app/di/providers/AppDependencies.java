/*
 * Holds four dependencies that are set at construction and never reassigned; CoreProvider,
 * StorageProvider, UserProvider and ItemProvider each return one of these fields after a null
 * check.
 */
package app.di.providers;

import ga.j_2;

import n5.i_2;

public final class  AppDependencies {
    public final y8.e_2 firebaseCore;
    public final L9.g fileLogger;
    public final K9.b_2<j_2> userProvider;
    public final K9.b_2<i_2> itemProvider;

    public AppDependencies(y8.e_2 firebaseCore, L9.g fileLogger, K9.b_2<j_2> userProvider, K9.b_2<i_2> itemProvider) {
        this.firebaseCore = firebaseCore;
        this.fileLogger = fileLogger;
        this.userProvider = userProvider;
        this.itemProvider = itemProvider;
    }

}
