import java.util.Arrays;
import java.util.Vector;

public class trieSet {
	public static trieSet root;
	public static int iteration = 0;
	public int nodeDepth;		// The depth of this node in the tree(root is 0)
	public int depthBelow;			// The depth of the lowest node beneath this one
	public Vector<trieSet> childNodes;		// Store a vector with the same indices as labels with pointers to these nodes
	public Vector<Integer> childLabels;		// So that there links can be found and used.
	public int toLabel;			// The label of the edge leading to this node
	public int[] supports;		// Keep track of the number of occurences
	public boolean isOk,		// Indicates whether this node may still be combined with its siblings
			isLeaf,				// Indicates whether this node has no children
			isRoot,
			isMaximal;
	public trieSet parent;		// The node directly above this one
	
	public trieSet() {
		// Creating a root resets the shared iteration and replaces the static root.
		iteration = 0;
		depthBelow = nodeDepth = 0;
		supports = new int[2];
		isOk = isLeaf = isRoot = isMaximal = true;
		childLabels = new Vector<Integer>(0);
		childNodes = new Vector<trieSet>(0);
		root = this;
	}
	public trieSet(int toLabel) {
		// Depth comes from the static iteration, so iteration must already hold the new level.
		// isOk is left false here, so combineChildren skips this node until isOk is set.
		nodeDepth = iteration;
		depthBelow = iteration;
		this.toLabel = toLabel;
		supports = new int[2];
		isLeaf = true;
		isRoot = false;
		isMaximal = true;
		childLabels = new Vector<Integer>(0);
		childNodes = new Vector<trieSet>(0);
	}
	
	/**
	 * Converts the nodes to an array of length iteration, possibly containing unfilled (zero) entries
	 */
	public int[] iterationSubset() {
		if(isRoot) {
			return new int[iteration];
		} else {
			int[] subset = parent.iterationSubset();
			subset[nodeDepth - 1] = toLabel;
			return subset;
		}
	}
	
	/**
	 * Converts the nodes to an array exactly as long as the subset
	 */
	public int[] getSubset() {
		if(isRoot) {
			return new int[0];
		} else {
			// nodeDepth is the length of the subset, because the root holds no item
			return helpGetSubset(nodeDepth);
		}
	}
	
	public int[] helpGetSubset(int depth) {
		if(isRoot) {
			return new int[depth];		// Filled in by the nodes on the way back down
		} else {
			int[] subset = parent.helpGetSubset(depth);
			subset[nodeDepth - 1] = toLabel;
			return subset;
		}
	}
	
	public Vector<trieSet> combineChildren() {
		Vector <trieSet> answer = new Vector<trieSet>(0);
		// Each ordered pair i<j in which both children are isOk is combined once. The new node
		// hangs below child i.
		for( int i = 0; i < childNodes.size() - 1; i++) {
			if(childNodes.get(i).isOk) {
				for(int j = i + 1; j < childNodes.size(); j++) {
					if(childNodes.get(j).isOk) {
						trieSet newTrie = childNodes.get(i).combineWith(childNodes.get(j));
						if(newTrie != null) {
							answer.add(newTrie);
						}
					}
				}
			}
		}
		return answer;
	}
	
	/**
	 * Creates a new link from this node by combining it with the secondTrie.
	 * @param secondTrie the sibling whose label is added below this node
	 * @return the newly created child node
	 */
	public trieSet combineWith(trieSet secondTrie) {
		int[] subset = iterationSubset();
		// The last position of the candidate is the label of the second node
		subset[iteration - 1] = secondTrie.toLabel;
		
		// The new node takes depth iteration. This node should therefore sit at depth iteration-1.
		trieSet trie = new trieSet(secondTrie.toLabel);
		trie.parent = this;
		childLabels.add(secondTrie.toLabel);
		childNodes.add(trie);
		// Change the status of this
		isLeaf = false;
		// Ancestors already at this depth were updated by an earlier combination, so propagation
		// is skipped.
		if(depthBelow != iteration)	// Only if we have not done so already
			increaseDepthBelows();
		return trie;
		
	}
	
	public void increaseDepthBelows() {
		// Propagate the new depth from this node up to the root
		if(isRoot) {
			depthBelow = iteration;
		} else {
			depthBelow = iteration;
			parent.increaseDepthBelows();
		}
	}
	
	/**
	 * Adds all items separately to the trie. Works only for one-word subsets. 
 	 * @param items the items to add below the root
	 * @return the newly created nodes
	 */
	public Vector<trieSet> addSingletons(int[] items) {
		// The new nodes take depth iteration, so this expects iteration to be 1.
		root.depthBelow = iteration;
		Vector<trieSet> answer = new Vector<trieSet>(0);
		for(int i = 0; i < items.length; i++) {
			trieSet trie = new trieSet(items[i]);
			root.isLeaf = false;
			root.childLabels.add(items[i]);
			root.childNodes.add(trie);
			trie.parent = root;
			answer.add(trie);
		}
		return answer;
	}
	
	public void countSupports(int[][] database, int nr) {
		for(int i = 0; i < database.length; i++) {
			root.helpCountSupports(database[i], nr);
		}
	}
	
	/**
	 * Increases the support of every candidate of the current iteration below this node
	 * that is contained in the given sorted transaction.
	 * @param database a sorted transaction
	 * @param nr the index of the support counter to increase
	 */
	public void helpCountSupports(int[] database, int nr) {
		
		
		if(nodeDepth == iteration) {
			// We have reached a leaf and should count it
			supports[nr]++;
		} else {
		
			for(int i = 0; i < childNodes.size(); i++) {
				// binarySearch requires the transaction to be sorted ascending. A child is only
				// visited if its label occurs in the transaction.
				if(Arrays.binarySearch(database, childLabels.get(i)) >= 0) {
					childNodes.get(i).helpCountSupports(database, nr);
				}
			}
		}
		
	}
	public void setMaximal(int[] subset) {
		for(int i = 0; i < subset.length; i++) {
			root.helpSetMaximal(subset, i);
		}
	}
	/**
	 * Clears the isMaximal flag of the subset that is left after removing the item at toExclude.
	 * @param subset the subset whose direct subsets are not maximal
	 * @param toExclude the index of the item left out
	 */
	public void helpSetMaximal(int[] subset, int toExclude) {
		// Reached the node of the subset without the excluded item
		if(nodeDepth == subset.length - 1) {
			isMaximal = false;
		} else {
			int offset = 0;
			if(toExclude <= nodeDepth) {
				offset = 1;
			}
			// With toExclude past this depth, the item at nodeDepth is read. Otherwise it is read
			// one further along. Example: subset {3,5,8} with toExclude 1 follows 3 then 8, and
			// clears isMaximal on {3,8}. The path must exist in the trie, or indexOf gives -1 and
			// get fails.
			int index = childLabels.indexOf(subset[nodeDepth + offset]);
			childNodes.get(index).helpSetMaximal(subset, toExclude);
		}
	}
	
	
	
}
