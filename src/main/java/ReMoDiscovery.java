import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.LinkedHashSet;
import java.util.Vector;

public class ReMoDiscovery
{
	/**
	 * Static, so Validation reads the motif, regulator and expression data of the last
	 * ReMoDiscovery built or recomputed.
	 */
	static FormatInputs inputs1; /*motif data*/
	static FormatInputs inputs2; /*regulator data*/
	static FormatInputsExpression inputExpression;
	itemSetList[] maximalSets; /*maximalSets[u] holds the maximal modules of u+1 genes*/
	
	public ReMoDiscovery(File fileToWrite, File motifFile, File regulatorFile, File expressionFile,
			int[] supportVector, float[] thresholdVector, float At){
		// Only the constructor reads the expression file, so recompute keeps the correlations and
		// row names already loaded.
		inputExpression=new FormatInputsExpression(expressionFile);
		recompute(fileToWrite,motifFile,regulatorFile,supportVector,thresholdVector,At);
	}
	
	/*Reloads the motif and regulator data, keeps the expression data, mines the modules and writes them.*/
	public void recompute(File fileToWrite, File motifFile, File regulatorFile,
			int[] supportVector, float[] thresholdVector, float At){
		inputs1=new FormatInputs(motifFile,thresholdVector[0]);
		inputs2=new FormatInputs(regulatorFile,thresholdVector[1]);
		Vector<Vector<trieSet>> modules=mine(supportVector,At);
		// One entry per mined level, and every level holds a module. An entry can still be empty
		// when no module of that size is maximal, as "[3][5]||[0, 1, 2]|" shows.
		maximalSets=new itemSetList[modules.size()];
		for(int u=0; u<modules.size(); u++){
			maximalSets[u]=new itemSetList();
			for(int y=0; y<modules.get(u).size(); y++){
				if(modules.get(u).get(y).isMaximal)
					maximalSets[u].appendItemSet(new itemSet(modules.get(u).get(y).getSubset()));
			}
		}
		write(fileToWrite);
	}
	
	/*Searches level by level through the trie; returns per level the candidates that are modules,
	 *and stops at the first level without one.*/
	private Vector<Vector<trieSet>> mine(int[] supportVector, float At){
		Vector<Vector<trieSet>> modules=new Vector<Vector<trieSet>>();
		trieSet root=new trieSet();
		// Reset on every call, because recompute mines again through this same static counter.
		trieSet.iteration=1;
		Vector<trieSet> candidates=root.addSingletons(inputs1.rowNumbers);
		while(true){
			// Index 0 is motifs and 1 is regulators, matching supportVector and
			// candidate.supports.
			root.countSupports(inputs1.database,0);
			root.countSupports(inputs2.database,1);
			Vector<trieSet> levelModules=new Vector<trieSet>();
			// A set, so a parent with several qualifying children is combined only once and the
			// next level gets no duplicate candidates. Keeping insertion order keeps that level's
			// order stable.
			LinkedHashSet<trieSet> parents=new LinkedHashSet<trieSet>();
			for(int u=0; u<candidates.size(); u++){
				trieSet candidate=candidates.get(u);
				if(candidate.supports[0]>=supportVector[0] && candidate.supports[1]>=supportVector[1]
						&& isCorrelated(candidate.getSubset(),At)){
					candidate.isOk=true;
					root.setMaximal(candidate.getSubset());
					levelModules.add(candidate);
					parents.add(candidate.parent);
				}
			}
			// The search ends at the first empty level, so modules never holds an empty level.
			if(levelModules.isEmpty())
				return modules;
			modules.add(levelModules);
			trieSet.iteration++;
			candidates=new Vector<trieSet>();
			for(trieSet parent : parents)
				candidates.addAll(parent.combineChildren());
		}
	}
	
	/*The genes are ascending, so correlations[genes[u]][genes[y]] with y<u is the larger-smaller pair.*/
	private boolean isCorrelated(int[] genes, float At){
		// Every pair must reach At, and a single gene always passes. For {0,1,2} the checks are
		// [1][0], [2][0] and [2][1].
		for(int u=1; u<genes.length; u++)
			for(int y=0; y<u; y++)
				if(FormatInputsExpression.correlations[genes[u]][genes[y]]<At)
					return false;
		return true;
	}
	
	/*One line per maximal module, largest first: its genes, motifs and regulators, tab-separated.*/
	private void write(File fileToWrite){
		try(PrintWriter writer=new PrintWriter(new FileWriter(fileToWrite))){
			for(int u=maximalSets.length-1; u>=0; u--){
				for(int y=0; y<maximalSets[u].size(); y++){
					itemSet module=maximalSets[u].getSet(y);
					// A module is assumed to hold at least one gene.
					String genes=inputExpression.getRowName(module.getItem(0));
					for(int k=1; k<module.size(); k++)
						genes+=" - "+inputExpression.getRowName(module.getItem(k));
					writer.println(genes+"\t"+columnNames(inputs1,module)+"\t"+columnNames(inputs2,module));
				}
			}
		}catch(IOException e){
			// Unchecked, so callers need no throws clause, and the message names the file.
			throw new UncheckedIOException("Cannot write "+fileToWrite,e);
		}
	}
	
	private String columnNames(FormatInputs inputs, itemSet module){
		int[] columns=inputs.getGoodColumns(module);
		String names="";
		// For columns 0 and 1 this gives "m1 - m2", with no leading separator.
		for(int k=0; k<columns.length; k++)
			names+=(k>0 ? " - " : "")+inputs.getColumnName(columns[k]);
		return names;
	}
}
