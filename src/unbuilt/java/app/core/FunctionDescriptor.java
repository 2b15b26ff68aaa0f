/*
 * Declaration node that exposes a function's signature parts, its overrides and its suspend flag.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public interface FunctionDescriptor extends DeclarationNode {
    Collection getOverriddenDescriptors();

    List getParameters();

    SubjectState getDispatchReceiver();

    TypeNode getReturnType();

    boolean isSuspend();
}
