/*
 * Keeps an ordered list of item sets and offers the steps of a level-wise search: building
 * singletons, joining neighbours into candidates one item larger, removing sets covered by a
 * larger level, and looking sets up by binary search. generateCandidates and indexOf both depend
 * on the list being sorted by itemSet.isLargerThan.
 */
import java.util.Vector;

public class itemSetList {

	public Vector<itemSet> list;
	
	/**
	 * Starts with room for 1000 sets and grows by 1000.
	 */
	public itemSetList(){ list = new Vector<itemSet>(1000,1000); }
	
	public itemSetList(int[] items){ //one singleton item set per item
		list = new Vector<itemSet>(items.length);
		
		for(int u=0; u<items.length; u++){
			list.add(new itemSet(new int[]{items[u]}));
		}
	}
	
	public itemSet getSet(int n){ return list.get(n); }
	
	public int numberOfSets(){ return list.size(); }
	
	public itemSetList getMaximalItemSets(itemSetList largerSets){
		//keep the item sets that are not a subset of any of the larger sets
		itemSetList out = new itemSetList();
			
		for(int u=0; u<this.size(); u++){
			boolean candidateForMax = true;
			for(int y=0; y<largerSets.size(); y++){
			if(this.getSet(u).isSubsetOf(largerSets.getSet(y))){
					candidateForMax = false;
					break;
				}
			
			}
			if(candidateForMax)
				out.appendItemSet(this.getSet(u));
		}
		
		return out;
	}
	
	public int size(){
		return list.size();
	}
			
	public itemSetList generateCandidates(){ //naive candidate generation algorithm
			
		itemSetList candidateList=new itemSetList();
			
		// Stops scanning at the first non-joinable partner, since in a sorted list every set
		// sharing i's prefix follows it directly; {1,2},{1,3},{1,5},{2,3} gives {1,2,3}, {1,2,5},
		// {1,3,5}.
		for(int i=0; i<this.numberOfSets()-1; i++){
			for(int y=i+1; y<this.numberOfSets(); y++){
				if(this.getSet(i).isJoinable(this.getSet(y)))
					candidateList.appendItemSet(this.getSet(i).join(this.getSet(y)));
				else
					break;
			}
		}
			
		candidateList.list.trimToSize();
		
		return candidateList;
	}
	
	public void appendItemSet(itemSet i){
		list.add(i);
	}
	
	public boolean contains(itemSet i){
		return indexOf(i)>-1;
	}
	
	/**
	 * Returns the index when found, else minus the insertion point minus one: -1 before the first
	 * entry, -(size+1) after the last, and -(left+2) when the set falls between left and left+1.
	 */
	public int indexOf(itemSet is){
		int out = -1;
		
		int length = list.size();
		int left = 0;
		int right = length-1;
		int lL = list.get(left).isLargerThan(is);
		int lR = list.get(right).isLargerThan(is);
		
		if(lL==0)
			out = left;
		else if(lR==0)
			out = right;
		else if(lL==1)
			out = -1;
		else if(lR==-1)
			out = -(1+list.size());
		else{ //the set lies between the first and the last entry
			boolean found=false;
			while(right-left>2){
				int middle = (left+right)/2;
				int lM = list.get(middle).isLargerThan(is);
				if(lM==0){
					out = middle;
					found = true;
					break;
				}
				else if(lM==-1){
					left=middle;
					lL=lM;
				}
				else{
					right=middle;
					lR=lM;
				}
				
			}
			if(!found){
				if(right-left==1)
					out = -(left+2);
				else if(right-left==2){
					int middle = left+1;
					int lM = list.get(middle).isLargerThan(is);
					if(lM==0)
						out = middle;
					else if(lM==-1)
						out = -(middle+2);
					else
						out = -(left+2);
				}
			}
		}
		
		return out;
	}
	
}
