/*
 * Groups small factories: a FLAC extractor constructor found by reflection, an executor taken from
 * the Firebase registrar and a JSON object reader. It also has an event callback that only casts
 * its argument, and it keeps no state.
 */
package app.media;

import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ReflectiveLoader implements events.ListenerRegistry.Callback, components.InstanceFactory,
        extractors.ExtractorRegistry.ExtensionLoader.ConstructorSupplier, parsing.JsonParser.ObjectReader {
    public ReflectiveLoader(ResultCallback.EventTime eventTime, int arg) {}

    public static void fail(Object object, int arg, int arg2, int arg3) {
        throw null;
    }

    @Override  //extractors.ExtractorRegistry.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // isAvailable is called statically through reflection. Only a Boolean TRUE result returns
        // FlacExtractor's one-int constructor, and any other result gives null. A missing class
        // surfaces as ClassNotFoundException to the caller.
        Object available = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null);
        if (Boolean.TRUE.equals(available)) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                    .asSubclass(extractors.MediaExtractor.class).getConstructor(int.class);
        }
        return null;
    }

    @Override  //components.InstanceFactory
    public Object create(components.Container container) {
        // Each call reads ExecutorsRegistrar.a through get. The container is not used.
        return ExecutorsRegistrar.a.get();
    }

    @Override  //parsing.JsonParser.ObjectReader
    public Object read(JsonReader jsonReader) throws IOException {
        return parsing.JsonParser.readObject(jsonReader);
    }

    @Override
    public void invoke(Object object) {
        ((ResultCallback) object).getClass();
    }

    public ReflectiveLoader() {}
}
