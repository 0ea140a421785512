// Stand-in for AndroidX's profile installer initializer.
package androidx.profileinstaller;

/**
 * Empty here, unlike AndroidX's class, which implements a startup Initializer.
 */
public class ProfileInstallerInitializer {
}
