package glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base class for {@link AppModule}.
 *
 * @see AppModule
 */
public abstract class GlideModule {

    /**
     * Does nothing by default; subclasses override it to add components to the registry.
     */
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
                                   @NonNull Registry registry) {
        // Default empty impl.
    }
}
