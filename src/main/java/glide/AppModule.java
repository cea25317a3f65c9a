package glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Base class for application modules.
 */
public abstract class AppModule extends GlideModule {

    /**
     * @param context 应用程序context。
     * @param builder 用于创建Glide实例的选项生成。
     */
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Default empty impl.
    }

    /**
     * By default this method returns {@code true}.
     */
    public boolean isManifestParsingEnabled() {
        // Manifest parsing is on by default; subclasses return false to turn it off.
        return true;
    }
}
