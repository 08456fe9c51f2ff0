// Stands in for io.valuesfeng.picker's GlideEngine (not served by Maven Central): the image engine the picker
// is told to use; this stand-in's picker is the system one, which loads its own thumbnails.
package io.valuesfeng.picker.engine;

public class GlideEngine {
}
