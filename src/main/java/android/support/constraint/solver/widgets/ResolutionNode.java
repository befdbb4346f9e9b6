/*
 * Resolves the position of one constraint anchor directly from anchors that are already resolved,
 * so its value can be fixed without a full solver pass. Each node records the node it depends on
 * (c) with an offset (d), and the nodes that depend on it (e). Once resolved, it also holds a
 * reference node (f) and an offset from it (g). Links are wired through update() or dependsOn(),
 * and the connection type in h picks the rule resolve() applies. didResolve() sets i to 1 and
 * re-runs resolve() on every dependent, so resolution cascades outward, and a(LinearSystem) writes
 * the result into a linear system as an equality.
 */
package android.support.constraint.solver.widgets;

import android.support.constraint.solver.LinearSystem;
import android.support.constraint.solver.SolverVariable;

import java.util.HashSet;

public class ResolutionNode {
    public static final int BARRIER_CONNECTION = 5;
    public static final int CENTER_CONNECTION = 2;
    public static final int CHAIN_CONNECTION = 4;
    public static final int DIRECT_CONNECTION = 1;
    public static final int MATCH_CONNECTION = 3;
    public static final int RESOLVED = 1;
    public static final int UNCONNECTED = 0;
    public static final int UNRESOLVED = 0;
    ConstraintAnchor a;
    ResolutionNode c;
    float d;
    /**
     * Nodes whose resolve() is re-run when this node resolves; being a HashSet, adding the same
     * dependent twice keeps one entry.
     */
    HashSet<ResolutionNode> e = new HashSet<>(4);
    ResolutionNode f;
    float g;
    private ResolutionNode opposite;
    private float oppositeOffset;
    float b;
    /**
     * 1 (RESOLVED) once the node has a value, 0 (UNRESOLVED) otherwise.
     */
    int i = 0;
    /**
     * Connection type, one of the values 1 to 5 above; it starts at 0 (UNCONNECTED), and resolve()
     * does nothing for that value.
     */
    int h = 0;

    public ResolutionNode(ConstraintAnchor constraintAnchor) {
        this.a = constraintAnchor;
    }

    /**
     * With no reference node, the anchor's variable is set to g as an absolute value; otherwise it
     * is set to the reference anchor's object variable plus g. g is cast to int, so 12.7 becomes
     * 12.
     */
    void a(LinearSystem linearSystem) {
        SolverVariable solverVariable = this.a.getSolverVariable();
        if (this.f == null) {
            linearSystem.addEquality(solverVariable, (int) this.g);
        } else {
            linearSystem.addEquality(solverVariable, linearSystem.createObjectVariable(this.f.a), (int) this.g, 6);
        }
    }

    public void addDependent(ResolutionNode resolutionNode) {
        this.e.add(resolutionNode);
    }

    /**
     * Like the two-argument form, but it also sets the connection type; the given node must not be
     * null, because addDependent is called on it.
     */
    public void dependsOn(int i, ResolutionNode resolutionNode, int i2) {
        this.h = i;
        this.c = resolutionNode;
        this.d = i2;
        this.c.addDependent(this);
    }

    /**
     * Leaves h unchanged, so the node stays at whatever type setType() or an earlier call gave it.
     */
    public void dependsOn(ResolutionNode resolutionNode, int i) {
        this.c = resolutionNode;
        this.d = i;
        this.c.addDependent(this);
    }

    /**
     * The node is marked resolved before its dependents run, so a dependent that checks c.i
     * already sees 1 and can resolve in turn.
     */
    public void didResolve() {
        this.i = 1;
        for (ResolutionNode node : this.e) {
            node.resolve();
        }
    }

    public void reset() {
        this.c = null;
        this.d = 0.0f;
        this.e.clear();
        this.f = null;
        this.g = 0.0f;
        this.b = 0.0f;
        this.opposite = null;
        this.oppositeOffset = 0.0f;
        this.h = 0;
        this.i = 0;
    }

    /**
     * Clears only the result (i, f, g) and keeps c, d, e, opposite and h, so the same graph can be
     * resolved again; reset() also drops the links.
     */
    public void resetResolution() {
        this.i = 0;
        this.f = null;
        this.g = 0.0f;
    }

    public void resolve() {
        // A node that is already resolved is left unchanged, and chain connections (type 4) are
        // never resolved here.
        if (this.i != 1) {
            if (this.h != 4) {
                // Direct connection. With no target, d becomes an absolute offset from this node
                // itself. With a resolved target, d is added to the target's offset from the same
                // reference: target g 40 and d 8 give g 48.
                if (this.h == 1 && (this.c == null || this.c.i == 1)) {
                    if (this.c == null) {
                        this.f = this;
                        this.g = this.d;
                    } else {
                        this.f = this.c.f;
                        this.g = this.c.g + this.d;
                    }
                    didResolve();
                    return;
                } else if (this.h == 2 && this.c != null && this.c.i == 1 && this.opposite != null && this.opposite.c != null && this.opposite.c.i == 1) {
                    if (LinearSystem.getMetrics() != null) {
                        LinearSystem.getMetrics().centerConnectionResolved++;
                    }
                    this.f = this.c.f;
                    this.opposite.f = this.opposite.c.f;
                    // The sign of oppositeOffset tells which of the pair is the far side, so
                    // distance is always the far target minus the near target.
                    float distance = this.oppositeOffset > 0.0f ? this.c.g - this.opposite.c.g : this.opposite.c.g - this.c.g;
                    float height;
                    float f;
                    // Left and right anchors use the owner's width and horizontal bias; all other
                    // anchor types use height and vertical bias.
                    if (this.a.mType != ConstraintAnchor.Type.LEFT && this.a.mType != ConstraintAnchor.Type.RIGHT) {
                        height = distance - this.a.mOwner.getHeight();
                        f = this.a.mOwner.mVerticalBiasPercent;
                    } else {
                        height = distance - this.a.mOwner.getWidth();
                        f = this.a.mOwner.mHorizontalBiasPercent;
                    }
                    int margin = this.a.getMargin();
                    int margin2 = this.opposite.a.getMargin();
                    // When both sides target the same anchor, the margins are ignored and the bias
                    // is forced to 0.5.
                    if (this.a.getTarget() == this.opposite.a.getTarget()) {
                        f = 0.5f;
                        margin2 = 0;
                        margin = 0;
                    }
                    // space left after both margins, split according to the bias
                    float available = height - ((float) margin) - ((float) margin2);
                    // Example with oppositeOffset above 0: targets at 0 and 300, width 100,
                    // margins 10 (this) and 20 (opposite), bias 0.5. Then available = 200 - 30 =
                    // 170, opposite.g = 0 + 20 + 85 = 105 and this.g = 300 - 10 - 85 = 205, which
                    // are 100 apart.
                    if (this.oppositeOffset > 0.0f) {
                        this.opposite.g = this.opposite.c.g + ((float) margin2) + (available * f);
                        this.g = (this.c.g - ((float) margin)) - (available * (1.0f - f));
                    } else {
                        this.g = (this.c.g + ((float) margin)) + (available * f);
                        this.opposite.g = (this.opposite.c.g - ((float) margin2)) - (available * (1.0f - f));
                    }
                    didResolve();
                    this.opposite.didResolve();
                    return;
                } else if (this.h == 3 && this.c != null && this.c.i == 1 && this.opposite != null && this.opposite.c != null && this.opposite.c.i == 1) {
                    if (LinearSystem.getMetrics() != null) {
                        LinearSystem.getMetrics().matchConnectionResolved++;
                    }
                    this.f = this.c.f;
                    this.opposite.f = this.opposite.c.f;
                    this.g = this.c.g + this.d;
                    this.opposite.g = this.opposite.c.g + this.opposite.d;
                    didResolve();
                    this.opposite.didResolve();
                    return;
                } else if (this.h == 5) {
                    // Barrier nodes hand resolution over to resolve() on a.mOwner.
                    this.a.mOwner.resolve();
                    return;
                } else {
                    return;
                }
            }
            return;
        }
    }

    /**
     * Resolves the node directly against the given reference and offset, whatever its type, and
     * starts the cascade to its dependents.
     */
    public void resolve(ResolutionNode resolutionNode, float f) {
        this.f = resolutionNode;
        this.g = f;
        didResolve();
    }

    /**
     * Links the other side of a center or match pair; resolve() reads only the sign of the offset.
     */
    public void setOpposite(ResolutionNode resolutionNode, float f) {
        this.opposite = resolutionNode;
        this.oppositeOffset = f;
    }

    public void setType(int i) {
        this.h = i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder;
        // A resolved node prints its offset, plus the reference node when that is another node; an
        // unresolved node prints in braces.
        if (this.i == 1) {
            if (this.f == this) {
                stringBuilder = new StringBuilder();
                stringBuilder.append("[");
                stringBuilder.append(this.a);
                stringBuilder.append(", RESOLVED: ");
                stringBuilder.append(this.g);
                stringBuilder.append("]");
                return stringBuilder.toString();
            }
            stringBuilder = new StringBuilder();
            stringBuilder.append("[");
            stringBuilder.append(this.a);
            stringBuilder.append(", RESOLVED: ");
            stringBuilder.append(this.f);
            stringBuilder.append(":");
            stringBuilder.append(this.g);
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append("{ ");
        stringBuilder.append(this.a);
        stringBuilder.append(" UNRESOLVED}");
        return stringBuilder.toString();
    }

    public void update() {
        ConstraintAnchor target = this.a.getTarget();
        if (target != null) {
            // Two anchors that target each other are both marked as chain connections, which
            // resolve() skips; the dependency is still recorded below.
            if (target.getTarget() == this.a) {
                this.h = 4;
                target.getResolutionNode().h = 4;
            }
            int margin = this.a.getMargin();
            // Right and bottom margins are negated, so a margin of 8 on a right anchor places the
            // node 8 before its target.
            if (this.a.mType == ConstraintAnchor.Type.RIGHT || this.a.mType == ConstraintAnchor.Type.BOTTOM) {
                margin = -margin;
            }
            dependsOn(target.getResolutionNode(), margin);
        }
    }

    public void useAnchor(ConstraintAnchor constraintAnchor) {
        constraintAnchor.getResolutionNode();
    }
}
