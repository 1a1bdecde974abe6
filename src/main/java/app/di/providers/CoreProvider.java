package app.di.providers;

public final class CoreProvider implements Cd.c_2 {

    public final AppDependencies owner;

    public CoreProvider(AppDependencies owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Hands back the stored core object itself; no new instance is built.
        y8.e_2 core = this.owner.firebaseCore;
        Dd.a_2.d(core);
        return core;
    }
}
