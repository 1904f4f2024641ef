/*
 * Component factory that builds a LibraryVersion from a fixed name and a version computed when the
 * component is created. It fetches the Context from the component container and passes it to the
 * held version extractor.
 */
package firebase.platforminfo.registrar;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionFactory implements ComponentFactory {
    public final String name;
    public final LibraryVersionComponent.VersionExtractor versionExtractor;

    public LibraryVersionFactory(String name, LibraryVersionComponent.VersionExtractor versionExtractor) {
        this.name = name;
        this.versionExtractor = versionExtractor;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // A Context must be available in the container. The version is extracted again each time
        // create runs.
        return LibraryVersion.create(this.name, this.versionExtractor.extract((Context) componentContainer.get(Context.class)));
    }
}
