package app.di.providers;

public final class StorageProvider implements Cd.c_2 {

    public final AppDependencies owner;

    public StorageProvider(AppDependencies owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Returns the logger stored at construction, the same object on every call.
        L9.g logger = this.owner.fileLogger;
        Dd.a_2.d(logger);
        return logger;
    }
}
