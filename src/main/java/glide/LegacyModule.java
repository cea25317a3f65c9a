package glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Legacy module interface.
 *
 * @see AppModule
 */
@Deprecated
public interface LegacyModule {

    /**
     * Allows clients to register Glide components.
     *
     * @param context  The application or activity context.
     * @param glide    The Glide instance.
     * @param registry An instance of {@link Registry} for registering new
     *                 components.
     */
    void registerComponents(@NonNull Context context, @NonNull Glide glide,
                            @NonNull Registry registry);

    /**
     * Allows clients to apply options to the Glide builder.
     *
     * @param context Application context.
     * @param builder Glide builder.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
