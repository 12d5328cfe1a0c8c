package cn.com.obrafen.businessweek.zh.one.green;

/**
 * The listener a picture gallery's adapter keeps (CityLabGalleryAdapter.setListener).
 */
public interface GalleryListener {
}
