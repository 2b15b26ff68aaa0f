/*
 * Visitor over block, return, condition, identifier and loop nodes. Each visit takes an extra data
 * argument and returns an Object.
 */
package app.core;

public interface ResultVisitor {
    Object visitBlock(BlockNode blockNode, Object data);

    Object visitReturn(Config config, Object config_data);

    Object visitCondition(ConditionNode conditionNode, Object data);

    Object visitIdentifier(IdentifierNode identifierNode, Object data);

    Object visitLoop(LoopNode loopNode, Object data);
}
