/**
 * Holds a set of int items as an array in the order given, with the join, subset and ordering
 * operations used for level-wise candidate generation; isSubsetOf and isJoinable rely on ascending
 * items.
 */
public class itemSet {
	
	int[] items;
	
	public itemSet(int[] i){ items = i; }
	
	public int size(){ return items.length; }
	
	public int lastItem(){ return items[items.length-1]; }
	
	public int getItem(int i){ return items[i]; }
	
	public itemSet join(itemSet i){ //function that computes the 'joins' of joinable itemsets
		int[] newItems = new int[this.size()+1];
		for(int u=0; u<items.length; u++){
			newItems[u] = items[u];
		}
		newItems[items.length] = i.lastItem();
		return new itemSet(newItems);
	}
	
	/**
	 * Walks both arrays with one shared pointer j, so it holds only for ascending arrays; {2,5} in
	 * {1,2,5} matches at j=1, then at j=2.
	 */
	public boolean isSubsetOf(itemSet i){
		boolean out = true;
		
		int j=0;
		for(int k=0; k<items.length; k++){
			while(items[k]!=i.items[j]){
				j++;
				if(j==i.size()){
					out = false;
					break;
				}
			}
			if(!out)
				return out;
		}
		
		return out;
	}
	
	public boolean isJoinable(itemSet i){
		boolean out = true;
		
		for(int u=0; u<items.length-1; u++){
			if(i.items[u]!=items[u]){
				out = false;
				break;
			}
		}
		out &= (i.items[items.length-1]>items[items.length-1]);

		return out;
	}
	
	public itemSet[] getSubSets(){
		if(this.size()<2)
			return null;
		else{
			
			// Drops one item at a time, from positions 0 to size-3 only: {1,3,5,7} yields {3,5,7}
			// and {1,5,7}, and a pair yields an empty array.
			itemSet[] out = new itemSet[this.size()-2];
			
			for(int u=0; u<out.length; u++){
				
				int[] newItems = new int[this.size()-1];
				
				for(int h=0; h<u; h++)
					newItems[h] = items[h];
				for(int h=u+1; h<this.size(); h++)
					newItems[h-1] = items[h];
				
				out[u] = new itemSet(newItems);
			}
			return out;
		}
	}
	
	/**
	 * Lexicographic comparison over this set's length, returning 1, -1 or 0.
	 */
	public int isLargerThan(itemSet is){
		int out = 0;
		for(int k=0; k<this.size(); k++){
			if(items[k]>is.items[k]){
				out = 1;
				break;
			}
			else if(items[k]<is.items[k]){
				out = -1;
				break;
			}
		}
		return out;
	}
}
