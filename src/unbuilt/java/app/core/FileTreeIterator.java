/*
 * Lazily walks a file tree from the configured root, producing files one at a time. A stack holds
 * one node per open directory level. computeNext asks the top node for its next file, pops nodes
 * that are finished, and pushes a new node when a subdirectory should be entered. Depth is capped
 * by maxDepth. createNode picks top-down or bottom-up nodes from the configured direction. A root
 * that is neither a directory nor a file ends the iteration at once.
 */
package app.core;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Objects;

public final class FileTreeIterator extends BufferedIterator {
    public final FileWalkSequence config;
    public final ArrayDeque stack;

    public FileTreeIterator(FileWalkSequence config) {
        super(0);
        this.config = config;
        this.stack = new ArrayDeque();
        File root = config.root;
        // A directory root gets a full node; a plain file gets a leaf node that yields only that
        // file.
        if (root.isDirectory()) {
            stack.push(createNode(root));
            return;
        }
        if (root.isFile()) {
            stack.push(new FileLeafNode(Objects.requireNonNull(root)));
        } else {
            // State 2 is the same value computeNext sets when nothing is left, so iteration is
            // over before the first call.
            state = 2;
        }
    }

    @Override
    public final void computeNext() {
        File result;
        while (true) {
            ArrayDeque stack = this.stack;
            // peek returns null on an empty stack, which ends the walk.
            FileHolder holder = (FileHolder) stack.peek();
            if (holder == null) {
                result = null;
                break;
            }

            result = holder.getFile();
            // A node that returns null is exhausted, so it is popped and its parent resumes on the
            // next pass of the loop.
            if (result == null) {
                stack.pop();
            } else {
                // The file is produced as is when it is the node's own directory, not a directory,
                // or when the stack already holds maxDepth levels; only otherwise does the walk
                // descend.
                if (result.equals(holder.file) || !result.isDirectory() || stack.size() >= config.maxDepth) {
                    break;
                }
                stack.push(createNode(result));
            }
        }

        if (result != null) {
            // State 1 marks nextValue as ready for the consumer.
            nextValue = result;
            state = 1;
        } else {
            state = 2;
        }
    }

    public final FileNode createNode(File directory) {
        // Ordinal 0 selects top-down nodes and 1 selects bottom-up nodes; any other direction
        // throws.
        switch (config.direction.ordinal()) {
            case 0:
                return new TopDownNode(this, directory);
            case 1:
                return new BottomUpNode(this, directory);
            default:
                CrashHandlerTask.throwNotSupported();
                return null;
        }
    }
}
