// Stands in for PictureSelector v2's com.luck.picture.lib.engine.ImageEngine (not served here). The
// system picker draws its own thumbnails, so the stand-in asks nothing of the engine.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
