/*
 * Static helpers that share no state. enforceContentUriTriggerLimit walks a WorkManager enqueue
 * chain and its prerequisites and counts the requests that have content URI triggers. It then adds
 * the number of such work specs already stored in the database and throws once the total passes 8.
 * remapParameters copies parameter models onto a new owner with new types. findEnclosingClass
 * climbs class supertypes until it reaches one whose member scope is a ClassScopeModel.
 */
package app.core;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class ContentUriTriggerChecker {

    public static final int FLAG_NONE = 0;
    public static final ErrorConsumer4 sentinel = new ErrorConsumer4(29);

    public static final void enforceContentUriTriggerLimit(WorkDatabase workDatabase, ThreadPools configuration, EnqueueChain chain) {
        // The list acts as a stack: removeLast pops the chain added most recently, so
        // prerequisites are walked depth first until none remain.
        ArrayList queue = CollectionOverflow.mutableListOf(new EnqueueChain[]{chain});
        int size = 0;
        int operationCount = 0;
        while (!queue.isEmpty()) {
            EnqueueChain node = (EnqueueChain) MutableLists.removeLast(queue);
            List list = node.requests;
            Iterable iterable = (Iterable) list;
            int count;
            // An empty request list gives a count of zero without iterating.
            if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                count = 0;
            } else {
                count = 0;
                for (WorkRequestEntry entry : (Iterable<WorkRequestEntry>) iterable) {
                    // Only requests whose constraints list at least one content URI trigger are
                    // counted. The ++count < 0 test catches int wrap-around and ends in
                    // throwCountOverflow.
                    if (!entry.workSpec.constraints.contentUriTriggers.isEmpty() && ++count < 0) {
                        CollectionOverflow.throwCountOverflow();
                        throw null;
                    }
                }
            }
            operationCount += count;
            List list2 = node.prerequisites;
            // A chain with null prerequisites is a leaf. Otherwise each of its prerequisites is
            // pushed and counted in turn.
            if (list2 != null) {
                queue.addAll((Collection) list2);
            }
        }
        // The database is queried only when this enqueue adds triggered workers, because with zero
        // new ones this call cannot cross the limit.
        if (operationCount != 0) {
            WorkSpecStore workSpecStore = workDatabase.z();
            workSpecStore.getClass();
            // Counts stored work specs that have a non-empty content_uri_triggers column and a
            // state outside the listed set.
            PooledSqlQuery sqlQuery = PooledSqlQuery.obtain(0, "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
            CoroutineScopeHolder coroutineScopeHolder = workSpecStore.database;
            coroutineScopeHolder.assertReady();
            Cursor cursor = QueryRunner.query(coroutineScopeHolder, sqlQuery, false);
            try {
                // An empty result leaves size at 0. The cursor and the pooled query are released
                // in finally, even if reading fails.
                if (cursor.moveToFirst()) {
                    size = cursor.getInt(0);
                }
            } finally {
                cursor.close();
                sqlQuery.recycle();
            }
            // at most 8 workers with content URI triggers may be enqueued in total
            if (size + operationCount > 8) {
                throw new IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: 8;\nalready enqueued count: " + size + ";\ncurrent enqueue operation count: " + operationCount + ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.");
            }
        }
    }

    /**
     * Builds one new ParameterModel per pair drawn from newTypes and oldParameters. Each copy
     * keeps the old parameter's index, annotations, name, flags and source, but takes its type
     * from the paired new type and its owner from newOwner.
     */
    public static final ArrayList remapParameters(ArrayList newTypes, Collection oldParameters, CallableOwner newOwner) {
        newTypes.size();
        oldParameters.size();
        ArrayList pairs = CollectionsKt.q0(newTypes, (Iterable) oldParameters);
        // The capacity is the pair count, because pairs is a collection.
        ArrayList remapped = new ArrayList(CollectionUtils2.collectionSizeOrDefault(pairs, 10));
        for (Pair pair : (ArrayList<Pair>) pairs) {
            KotlinType2 kotlinType2 = (KotlinType2) pair.d;
            ParameterModel parameter = (ParameterModel) pair.e;
            int i = parameter.index;
            KeyedCollection annotations = parameter.getAnnotations();
            KeyCodec name = parameter.getName();
            name.getClass();
            boolean hasValidKind = parameter.hasValidKind();
            boolean isCrossinline = parameter.isCrossinline;
            boolean isNoinline = parameter.isNoinline;
            KotlinType2 elementType = null;
            // An element type is looked up through the owner module's built-ins only when the old
            // parameter has an original. Otherwise it stays null.
            if (parameter.original != null) {
                int marker = ResolverDefaults.MARKER;
                ModuleModel module = DescriptorHelpers.getModule(newOwner);
                module.getClass();
                elementType = module.getBuiltIns().elementTypeOf(kotlinType2);
            }
            KotlinType3 source = parameter.getSource();
            source.getClass();
            // Every copy passes null as the second constructor argument.
            remapped.add(new ParameterModel(newOwner, null, i, annotations, name, kotlinType2, hasValidKind, isCrossinline, isNoinline, elementType, source));
        }
        return remapped;
    }

    /**
     * Takes the first supertype not excluded by SubjectState whose declaration is a class or enum
     * class. It returns that class's member scope if the scope is a ClassScopeModel, and otherwise
     * repeats on that superclass.
     */
    public static final ClassScopeModel findEnclosingClass(ClassModel classModel) {
        int marker = ResolverDefaults.MARKER;
        ClassModel superClass = null;
        for (KotlinType2 supertype : (Iterable<KotlinType2>) classModel.getDefaultType().getConstructor().getSupertypes()) {
            if (!SubjectState.isExcluded(supertype)) {
                TypeNode declaration = supertype.getConstructor().getDeclaration();
                int kindMarker = DescriptorHelpers.MARKER;
                // Supertypes of other kinds are skipped, so at most one class supertype is chosen
                // at each level.
                if (DescriptorHelpers.isKind(declaration, ClassKind.CLASS) || DescriptorHelpers.isKind(declaration, ClassKind.ENUM_CLASS)) {
                    superClass = (ClassModel) declaration;
                    break;
                }
            }
        }
        // When this level has no class supertype, the search ends with null.
        if (superClass == null) {
            return null;
        }
        ScopeModel memberScope = superClass.getMemberScope();
        ClassScopeModel scope = memberScope instanceof ClassScopeModel ? (ClassScopeModel) memberScope : null;
        // Example: if C extends B extends A and only A's member scope is a ClassScopeModel, the
        // calls go from C to B to A and return A's scope.
        return scope == null ? findEnclosingClass(superClass) : scope;
    }
}
