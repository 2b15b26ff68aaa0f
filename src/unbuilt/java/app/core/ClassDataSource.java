/*
 * Interface for reading class metadata such as name, flags, annotations, names and nesting, and
 * for setting the package, source file, supertypes and visibility.
 */
package app.core;

import java.util.Set;

public interface ClassDataSource {
    void clearCache();

    AnnotationInfo[] getAnnotations();

    String getClassName();

    int getFlags();

    Set getNames();

    boolean isAnonymous();

    boolean isLocal();

    boolean isNested();

    void setPackageName(String str);

    void setSourceFile(ResultListener resultListener);

    void setSupertypes(RemoteServiceInterface remoteServiceInterface, Set set);

    void setVisibility(MultiTypeHandler multiTypeHandler);
}
