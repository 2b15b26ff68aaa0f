/*
 * Immutable pairing of a library name and a version string; equals, hashCode and toString are all
 * built from both fields.
 */
package app.core;

public final class LibraryVersion
{
    public final String libraryName;
    public final String version;
    
    public LibraryVersion(final String libraryName, final String version)
    {
        this.libraryName = libraryName;
        // Only the version is null-checked; equals and hashCode call methods on libraryName, so
        // they need it to be non-null.
        if (version == null)
        {
            Preconditions2.fail("Null version");
            throw null;
        }
        this.version = version;
    }
    
    @Override
    public final boolean equals(final Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (o instanceof LibraryVersion)
        {
            final LibraryVersion other = (LibraryVersion)o;
            if (this.libraryName.equals(other.libraryName) && this.version.equals(other.version))
            {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode()
    {
        // The name hash is XORed with a fixed constant and scaled by 1000003 before the version
        // hash is XORed in, so swapping the two values changes the result.
        return (this.libraryName.hashCode() ^ 0xF4243) * 1000003 ^ this.version.hashCode();
    }
    
    @Override
    public final String toString()
    {
        return HashUtil.appendValue(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="), this.version, '}');
    }
}
