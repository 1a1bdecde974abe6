/*
 * Acts as several stateless factories: a single stream extractor, a single MP4 container
 * extractor, and a component that FirebaseSessionsRegistrar builds from a lookup. Its listener
 * event only checks that the argument is a ConnectionHost.
 */
package app.telemetry;

import app.components.ComponentLookup;
import app.components.ComponentProvider;
import app.containers.ContainerExtractor;
import app.containers.ContainerExtractorProvider;
import app.legacyextractor.Extractor;
import app.legacyextractor.ExtractorProvider;
import events.ListenerRegistry;
import app.mediaformats.TrackFormat;
import app.mp4.Mp4Extractor;
import app.streamformats.StreamExtractor;
import app.subtitles.SubtitleParser;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class SessionsComponentRegistrar implements ListenerRegistry.Event, ExtractorProvider, ComponentProvider, ContainerExtractorProvider {
    /**
     * Both arguments are ignored, so instances from either constructor behave the same.
     */
    public SessionsComponentRegistrar(ConnectionHost.EventTime eventTime, TrackFormat format) {
    }

    @Override // ExtractorProvider
    public final Extractor[] createExtractors() {
        // Each call returns a new array holding a fresh extractor.
        return new Extractor[]{new StreamExtractor()};
    }

    @Override // ComponentProvider
    public final Object create(ComponentLookup lookup) {
        return FirebaseSessionsRegistrar.d(lookup);
    }

    @Override // ListenerRegistry.Event
    public final void invoke(Object obj) {
        ((ConnectionHost) obj).getClass();
    }

    @Override // ContainerExtractorProvider
    public final ContainerExtractor[] createContainerExtractors() {
        // A fresh MP4 extractor is made on each call, with the default subtitle parser factory.
        return new ContainerExtractor[]{new Mp4Extractor(16, SubtitleParser.Factory.DEFAULT)};
    }

    public SessionsComponentRegistrar() {
    }
}
